/*
 * Finishes the PlayerBuyDialogActivity on click without touching playback.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Cancel closes the preview-ended dialog; the film stays stopped at the preview's end.
 */
class BuyDialogCancelClickListener implements View.OnClickListener {
	private final PlayerBuyDialogActivity activity;

	BuyDialogCancelClickListener(PlayerBuyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
