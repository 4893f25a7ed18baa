/*
 * Brings third-party login results from worker threads to the main thread and calls the login
 * screen's matching step for each message code.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 登录页的主线程消息：第三方资料线程的结果在这里回到界面。
 */
class LoginHandler extends Handler {

	/** 微博用户资料（obj 为 JSON 文本） */
	static final int WEIBO_USER = 1;
	/** 微博授权或取资料失败（obj 为说明） */
	static final int WEIBO_FAILED = 2;
	/** 微信授权已换得 openid 和资料，可以登录 */
	static final int WEIXIN_READY = 3;
	/** 微信授权失败（obj 为说明） */
	static final int WEIXIN_FAILED = 4;

	private final LoginAndRegestActivity activity;

	LoginHandler(LoginAndRegestActivity activity) {
		// Bound to the main looper, so messages sent from any thread are handled on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A message for a finishing screen is dropped, so no dialog or login starts on it.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case WEIBO_USER:
			LoginAndRegestActivity.onWeiboAuthSuccess(activity, (String) msg.obj);
			break;
		case WEIBO_FAILED:
			LoginAndRegestActivity.onWeiboAuthFailure(activity, (String) msg.obj);
			break;
		case WEIXIN_READY:
			// msg.obj is not read here; the login goes through ThirdPartyCallback with the
			// screen's accountCallback.
			ThirdPartyCallback.login(activity, activity.accountCallback);
			break;
		case WEIXIN_FAILED:
			// Clears the in-progress flag so the user can try logging in again after the dialog.
			activity.loginInProgress = false;
			LoginAndRegestActivity.showDialog(activity, "微信登录失败", (String) msg.obj);
			break;
		// Unknown codes are ignored.
		default:
			break;
		}
	}
}
