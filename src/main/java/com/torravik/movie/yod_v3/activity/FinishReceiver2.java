/*
 * On its broadcast, switches the main screen to the personal center, but only when the intent
 * carries the boolean extra "CommonWebViewActivity" set to true.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网页（CommonWebViewActivity 的 goPersonCenter）发来 com.finish.adapte：主页转到个人中心。
 */
class FinishReceiver2 extends BroadcastReceiver {

	private final SecondActivity2 activity;

	FinishReceiver2(SecondActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as false, so other senders of the same action are ignored.
		if (intent.getBooleanExtra("CommonWebViewActivity", false)) {
			activity.goToPersonalCenter();
		}
	}
}
