/*
 * Background thread that asks the Weibo UsersAPI for a user's profile and posts the outcome to the
 * activity's handler: WEIBO_USER with the raw response, or WEIBO_FAILED with a message.
 */
package com.torravik.movie.yod_v3.activity;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 取新浪微博用户资料（users/show，uid 为 param），结果经 LoginHandler 回到主线程。
 */
class WeiboUserThread extends Thread {

	private final LoginAndRegestActivity activity;
	private final String uid;

	WeiboUserThread(LoginAndRegestActivity activity, String uid) {
		this.activity = activity;
		this.uid = uid;
	}

	@Override
	public void run() {
		try {
			// usersApi must already be set, as WeiboAuthListener does. A uid that is not a decimal
			// long is reported as WEIBO_FAILED with "uid " followed by the value.
			activity.usersApi.show(Long.parseLong(uid), new RequestListener() {
				@Override
				public void onComplete(String response) {
					activity.handler.obtainMessage(LoginHandler.WEIBO_USER, response).sendToTarget();
				}

				@Override
				public void onWeiboException(WeiboException e) {
					activity.handler.obtainMessage(LoginHandler.WEIBO_FAILED, String.valueOf(e.getMessage())).sendToTarget();
				}
			});
		} catch (NumberFormatException e) {
			activity.handler.obtainMessage(LoginHandler.WEIBO_FAILED, "uid " + uid).sendToTarget();
		}
	}
}
