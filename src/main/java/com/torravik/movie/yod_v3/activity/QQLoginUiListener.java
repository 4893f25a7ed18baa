/*
 * Wraps another IUiListener and filters the QQ SDK reply. Only a JSONObject with ret 0 reaches the
 * wrapped onComplete; anything else becomes a UiError sent to its onError. Cancel is passed
 * straight through.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torravik.movie.yod_v3.util.LogUtil;

import org.json.JSONObject;

/**
 * QQ SDK 登录界面的回答：ret 为 0 时把授权结果交给 listener，否则算登录失败。
 */
class QQLoginUiListener implements IUiListener {

	private final LoginAndRegestActivity activity;
	private final Tencent tencent;
	private final IUiListener listener;

	QQLoginUiListener(LoginAndRegestActivity activity, Context context, Tencent tencent, IUiListener listener) {
		this.activity = activity;
		this.tencent = tencent;
		this.listener = listener;
	}

	@Override
	public void onComplete(Object response) {
		// A missing ret reads as -1, and a non-JSON reply fails the instanceof check. Both become
		// errors with code -1 and the reply text as detail.
		if (!(response instanceof JSONObject) || ((JSONObject) response).optInt("ret", -1) != 0) {
			onError(new UiError(-1, "登录失败", String.valueOf(response)));
			return;
		}
		// Only logs the session state; the reply is forwarded whether or not the session is valid.
		LogUtil.debug(activity.logTag, "QQ session valid: " + tencent.isSessionValid());
		listener.onComplete(response);
	}

	@Override
	public void onError(UiError error) {
		listener.onError(error);
	}

	@Override
	public void onCancel() {
		listener.onCancel();
	}
}
