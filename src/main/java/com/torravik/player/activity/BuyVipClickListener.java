/*
 * Hands the membership purchase page to the delegate, then finishes the purchase panel.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Become a member: the app's membership purchase page, through the delegate.
 */
class BuyVipClickListener implements View.OnClickListener {
	private final PlayerBuyActivity activity;

	BuyVipClickListener(PlayerBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlayerActivity.movieInfoDelegate.showPurchaseMemberPage(activity);
		activity.finish();
	}
}
