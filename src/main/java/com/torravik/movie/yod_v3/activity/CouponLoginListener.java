/*
 * Handles the coupon dialog's use button. A user whose stored id is "0" is sent to log in first; a
 * logged-in user with coupons goes to SinglePurchaseActivity for the current movie.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 代金券对话框"使用"：没登录先登录，有券时去单片购买用券。
 */
class CouponLoginListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;
	private final int count;

	CouponLoginListener(MovieDetailsActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// The id string "0" is treated as not logged in, and this test runs before count is looked
		// at.
		if (UserUtil.getUserId(activity).equals("0")) {
			ScreenUtil.startLogin(activity);
		} else if (count > 0) {
			// A logged-in user with count 0 or below gets no action at all. movieId is a static
			// field of MovieDetailsActivity, so the page that last set it decides which movie is
			// passed.
			activity.startActivity(new android.content.Intent(activity, SinglePurchaseActivity.class).putExtra("movieId", MovieDetailsActivity.movieId));
		}
	}
}
