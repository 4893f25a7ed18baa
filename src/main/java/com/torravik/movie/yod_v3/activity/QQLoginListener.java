/*
 * Final step of the QQ login. On success it stores openid and access_token in the activity and
 * starts the account login via ThirdPartyCallback.login with loginType "1". On error or cancel it
 * clears loginInProgress and shows a toast.
 */
package com.torravik.movie.yod_v3.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torravik.movie.yod_v3.util.ToastUtil;

import org.json.JSONObject;

/**
 * QQ 授权完成后：记下 openid 与 access_token，用 QQ 账号（authType 1）登录；出错或取消时结束登录流程。
 */
class QQLoginListener implements IUiListener {

	private final LoginAndRegestActivity activity;

	QQLoginListener(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		// The cast relies on QQLoginUiListener forwarding only JSONObject replies. Missing keys
		// become empty strings through optString.
		JSONObject json = (JSONObject) response;
		activity.openId = json.optString("openid");
		activity.accessTokenId = json.optString("access_token");
		activity.loginType = "1";
		ThirdPartyCallback.login(activity, activity.userCallback);
	}

	@Override
	public void onError(UiError error) {
		activity.loginInProgress = false;
		ToastUtil.show(activity, "登录失败");
	}

	@Override
	public void onCancel() {
		activity.loginInProgress = false;
		ToastUtil.show(activity, "登录取消");
	}
}
