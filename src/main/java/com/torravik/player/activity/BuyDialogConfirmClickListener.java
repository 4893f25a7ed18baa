/*
 * Chooses the next step from the delegate's state, in this order: login state first, then the film
 * type, then the membership flag.
 */
package com.torravik.player.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;

/**
 * The preview-ended dialog's action: not logged in, the purchase panel (log in or become a
 * member); a TVOD film with coupons left, spend one; otherwise the membership page.
 */
class BuyDialogConfirmClickListener implements View.OnClickListener {
	private final PlayerBuyDialogActivity activity;
	private final TextView confirm;

	BuyDialogConfirmClickListener(PlayerBuyDialogActivity activity, TextView confirm) {
		this.activity = activity;
		this.confirm = confirm;
	}

	@Override
	public void onClick(View v) {
		MovieInfoDelegate delegate = PlayerActivity.movieInfoDelegate;
		if (!delegate.isLogined(activity)) {
			activity.startActivity(new Intent(activity, PlayerBuyActivity.class));
		} else if ("TVOD".equals(delegate.getMovieInfo().getMvType()) && !activity.needsMembership) {
			delegate.useDemandExchange(activity);
		} else {
			delegate.showPurchaseMemberPage(activity);
		}
		// The dialog finishes in every branch, after the next screen or action has been started.
		activity.finish();
	}
}
