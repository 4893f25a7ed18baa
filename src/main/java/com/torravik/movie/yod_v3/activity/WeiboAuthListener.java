package com.torravik.movie.yod_v3.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.torravik.movie.yod_v3.f.ThirdPartyLogin;

/**
 * 新浪微博 SSO 授权的结果：有效时用微博账号（authType 2，openId 为 uid）登录；取消或出错时结束登录流程。
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

	private final LoginAndRegestActivity activity;

	WeiboAuthListener(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		if (token == null || !token.isSessionValid()) {
			LoginAndRegestActivity.onWeiboAuthFailure(activity, values == null ? "" : values.getString("code", ""));
			return;
		}
		activity.accessToken = token;
		activity.usersApi = new UsersAPI(activity, ThirdPartyLogin.WEIBO_APP_KEY, token);
		activity.openId = token.getUid();
		activity.accessTokenId = token.getToken();
		activity.loginType = "2";
		ThirdPartyCallback.login(activity, activity.userInfoCallback);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LoginAndRegestActivity.onWeiboAuthFailure(activity, String.valueOf(e.getMessage()));
	}

	@Override
	public void onCancel() {
		LoginAndRegestActivity.onWeiboAuthFailure(activity, "onCancel");
	}
}
