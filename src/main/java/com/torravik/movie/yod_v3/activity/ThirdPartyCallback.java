/*
 * Sends a third-party login to PASSWORD_LOGIN and handles the reply. login builds the request from
 * the activity's authType, accessTokenId and openId, and the reply goes to whichever callback is
 * passed in. onInfo stops when saveLogin returns false; otherwise it either starts the Weibo
 * profile thread or announces the login.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.g.PasswordLoginRequest;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.UserInfovo;

/**
 * 新浪微博账号登录（PASSWORD_LOGIN，authType 2）的结果：成功后保存登录；服务端要资料（fetchUserInfo 为 yes，
 * 新账号）时先取微博用户资料再提交，否则直接通知登录成功。
 */
class ThirdPartyCallback implements DataCallback2<UserInfovo> {

	private final LoginAndRegestActivity activity;

	ThirdPartyCallback(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, UserInfovo response) {
		// When saveLogin returns false, this handler does nothing more.
		if (!PasswordLoginCallback.saveLogin(activity, dataResponse, response)) {
			return;
		}
		// Only the exact text "yes" starts the profile fetch, which uses activity.openId as the
		// uid; announce is not called on that path.
		if ("yes".equals(response.fetchUserInfo)) {
			LoginAndRegestActivity.startWeiboUserThread(activity, activity.openId);
		} else {
			PasswordLoginCallback.announce(activity);
		}
	}

	/** 用第三方账号（activity.authType、openId、accessTokenId）登录，结果交给 callback */
	static void login(LoginAndRegestActivity activity, DataCallback2<UserInfovo> callback) {
		HttpRequest request = new HttpRequestImpl(activity, ApiUrls.PASSWORD_LOGIN, new PasswordLoginRequest(), false, true);
		// phone and pwd are sent as empty strings. authType is turned into text by concatenation,
		// so 2 becomes "2".
		request.addParam("phone", "").addParam("pwd", "").addParam("authType", activity.authType + "")
				.addParam("access_tokenid", activity.accessTokenId).addParam("openId", activity.openId);
		activity.getDataFromServer(request, true, false, callback, "登陆中....");
	}
}
