/*
 * Finishes the PlayerBuyActivity on click and does nothing else.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Back closes the purchase panel.
 */
class BuyBackClickListener implements View.OnClickListener {
	private final PlayerBuyActivity activity;

	BuyBackClickListener(PlayerBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
