/*
 * Forwards every intent this receiver gets to its BaseActivity's onBroastReceived, whatever the
 * action.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 界面的广播接收器（网络变化及界面自己加入的动作），收到的都交给 onBroastReceived。
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private final BaseActivity activity;

	public ConnectivityReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The receiver itself decides nothing; which actions arrive depends only on the filter it
		// is registered with.
		activity.onBroastReceived(intent);
	}
}
