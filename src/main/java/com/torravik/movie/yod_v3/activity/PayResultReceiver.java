/*
 * Receives the WeChat pay result for a single purchase and reports it. result "true" becomes "1",
 * "false" becomes "0", and anything else, including a missing extra, becomes "-2".
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信支付结果（FEEDBACK_WX_PAY，result "true"/"false"）：记下状态并上报。
 */
class PayResultReceiver extends BroadcastReceiver {
	private final SinglePurchaseActivity activity;

	PayResultReceiver(SinglePurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String result = intent.getStringExtra("result");
		activity.payStatus = "true".equals(result) ? "1" : "false".equals(result) ? "0" : "-2";
		activity.reportPayResult();
	}
}
