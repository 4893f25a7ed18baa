/*
 * Closes the refund choice page whenever its registered broadcast arrives; the intent's content is
 * never examined.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 退款确认页离开时发来 com.finish：退款选择页也关闭。
 */
class FinishReceiver extends BroadcastReceiver {
	private final RefundMoneyChoiceActivity activity;

	FinishReceiver(RefundMoneyChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
