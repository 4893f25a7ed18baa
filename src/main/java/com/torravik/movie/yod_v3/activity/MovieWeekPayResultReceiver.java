/*
 * Receives the WeChat pay result broadcast and turns its result extra into the week page's pay
 * state. It then marks the result as received and asks the activity to report that state to the
 * server.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信支付结果（FEEDBACK_WX_PAY，result "true"/"false"）：记下状态并向服务器确认。
 */
class MovieWeekPayResultReceiver extends BroadcastReceiver {
	private final MovieWeekActivity activity;

	MovieWeekPayResultReceiver(MovieWeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String result = intent.getStringExtra("result");
		// Maps "true" to "1" and "false" to "0". Any other value, including a missing extra,
		// becomes "-2".
		activity.payResult = "true".equals(result) ? "1" : "false".equals(result) ? "0" : "-2";
		activity.resultReceived = true;
		activity.reportPayStatus();
	}
}
