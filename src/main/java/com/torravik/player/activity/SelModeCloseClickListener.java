/*
 * Finishes the mode picker on click without setting a result, so no mode is returned.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the mode picker.
 */
class SelModeCloseClickListener implements View.OnClickListener {
	private final PlayerSelModeActivity activity;

	SelModeCloseClickListener(PlayerSelModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
