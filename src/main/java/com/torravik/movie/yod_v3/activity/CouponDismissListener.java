/*
 * Handles the coupon dialog's confirm button by clearing the details page's downloading state, so
 * no download starts.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 代金券对话框"确定"：关上，不下载。
 */
class CouponDismissListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	CouponDismissListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// Delegates to the static MovieDetailsActivity.clearDownloading, which receives the
		// activity explicitly.
		MovieDetailsActivity.clearDownloading(activity);
	}
}
