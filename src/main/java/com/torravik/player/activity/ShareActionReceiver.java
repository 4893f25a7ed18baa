/*
 * On each received broadcast, adds one to the current knowledge item's share count and shows the
 * new count in the panel's share label.
 */
package com.torravik.player.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A share went out ("com.player.share"): the panel counts it.
 */
class ShareActionReceiver extends BroadcastReceiver {
	private final PlayerKnowledgeActivity activity;

	ShareActionReceiver(PlayerKnowledgeActivity activity) {
		this.activity = activity;
	}

	ShareActionReceiver(PlayerKnowledgeActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The count is read, raised and written back on the item, then read again for the label.
		activity.currentKnowledge.setShareNum(activity.currentKnowledge.getShareNum() + 1);
		activity.shareNumView.setText(String.valueOf(activity.currentKnowledge.getShareNum()));
	}
}
