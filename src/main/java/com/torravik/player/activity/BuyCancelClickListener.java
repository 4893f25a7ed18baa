/*
 * Finishes the PlayerBuyActivity on click, the same as the back listener.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Cancel closes the purchase panel.
 */
class BuyCancelClickListener implements View.OnClickListener {
	private final PlayerBuyActivity activity;

	BuyCancelClickListener(PlayerBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
