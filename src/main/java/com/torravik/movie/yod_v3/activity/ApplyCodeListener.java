/*
 * Opens the code payment screen for MovieDetailsActivity's static movieId. It therefore uses
 * whichever id was set last, not one held by this listener.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 用兑换码：打开兑换码支付。
 */
class ApplyCodeListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	ApplyCodeListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		activity.startActivity(new android.content.Intent(activity, CouponCodePayActivity.class).putExtra("movieId", MovieDetailsActivity.movieId));
	}
}
