/*
 * Hands login to the delegate, then finishes the purchase panel.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Log in to buy: the app's login screen, through the delegate.
 */
class BuyLoginClickListener implements View.OnClickListener {
	private final PlayerBuyActivity activity;

	BuyLoginClickListener(PlayerBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlayerActivity.movieInfoDelegate.login(activity);
		activity.finish();
	}
}
