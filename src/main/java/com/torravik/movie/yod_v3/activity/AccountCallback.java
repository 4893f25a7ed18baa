/*
 * Saves the login through PasswordLoginCallback.saveLogin and stops if that fails. If the server
 * marks the account with fetchUserInfo "yes" and the activity still holds an auth result, it
 * submits that result; otherwise it announces the login.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.UserInfovo;

/**
 * 微信账号登录（PASSWORD_LOGIN，authType 3）的结果：成功后保存登录；新账号（fetchUserInfo 为 yes）
 * 提交已取到的微信昵称与头像，否则直接通知登录成功。
 */
class AccountCallback implements DataCallback2<UserInfovo> {

	private final LoginAndRegestActivity activity;

	AccountCallback(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, UserInfovo response) {
		if (!PasswordLoginCallback.saveLogin(activity, dataResponse, response)) {
			return;
		}
		if ("yes".equals(response.fetchUserInfo) && activity.authResult != null) {
			LoginAndRegestActivity.submitAuthResult(activity, activity.authResult);
		} else {
			PasswordLoginCallback.announce(activity);
		}
	}
}
