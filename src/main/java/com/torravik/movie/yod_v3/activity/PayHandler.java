/*
 * Runs on the main looper and reports any message from Alipay or mobile pay to the server via the
 * activity, whatever the message contains.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 支付宝/话费支付有了结果：向服务上报，由服务确认是否已支付。
 */
class PayHandler extends Handler {
	private final SinglePurchaseActivity activity;

	PayHandler(SinglePurchaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.reportPayResult();
	}
}
