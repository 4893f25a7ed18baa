/*
 * On each received broadcast, adds one to the shown actor's share count and writes the new count
 * into the actor panel's share label.
 */
package com.torravik.player.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A share went out ("com.player.share"): the panel counts it.
 */
class ShareReceiver extends BroadcastReceiver {
	private final PlayerActorActivity activity;

	ShareReceiver(PlayerActorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.actor.setShareNum(activity.actor.getShareNum() + 1);
		activity.shareNumView.setText(String.valueOf(activity.actor.getShareNum()));
	}
}
