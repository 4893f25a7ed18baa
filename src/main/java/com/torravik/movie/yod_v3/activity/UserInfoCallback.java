/*
 * Login reply handler with two modes, fixed by the constructor. Built with a SinaAuthActivity, it
 * hands every reply, even null, to that page's onComplete. Built with a LoginAndRegestActivity, it
 * saves the login and announces it only when saving succeeds.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.UserInfovo;

/**
 * QQ 账号登录（PASSWORD_LOGIN，authType 1）的结果：成功后保存登录并通知登录成功。
 */
class UserInfoCallback implements DataCallback2<UserInfovo> {

	private final LoginAndRegestActivity activity;
	private final SinaAuthActivity web;

	UserInfoCallback(LoginAndRegestActivity activity) {
		this.activity = activity;
		this.web = null;
	}

	/** 网页授权页：登录结果交给该页的 onComplete */
	UserInfoCallback(SinaAuthActivity activity) {
		this.activity = null;
		this.web = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, UserInfovo response) {
		// Exactly one of web and activity is non-null, so checking web selects the mode.
		if (web != null) {
			web.onComplete(response);
			return;
		}
		if (PasswordLoginCallback.saveLogin(activity, dataResponse, response)) {
			PasswordLoginCallback.announce(activity);
		}
	}
}
