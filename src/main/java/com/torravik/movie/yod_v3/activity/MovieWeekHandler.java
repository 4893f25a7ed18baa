/*
 * Main-thread handler for the payment result: any message marks the result as received and asks
 * the screen to report the pay status; the message content is ignored.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 支付宝的结果回来后向服务器确认支付状态。
 */
class MovieWeekHandler extends Handler {
	private final MovieWeekActivity activity;

	MovieWeekHandler(MovieWeekActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.resultReceived = true;
		activity.reportPayStatus();
	}
}
