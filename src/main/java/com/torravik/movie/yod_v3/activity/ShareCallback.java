/*
 * QQ share listener that shows a toast for each of the three outcomes: complete, error and cancel;
 * the response and error details are not read.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * QQ 分享的结果提示。
 */
class ShareCallback implements IUiListener {

	private final Context context;

	ShareCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(Object response) {
		ToastUtil.show(context, "分享成功");
	}

	@Override
	public void onError(UiError error) {
		ToastUtil.show(context, "分享失败");
	}

	@Override
	public void onCancel() {
		ToastUtil.show(context, "取消分享");
	}
}
