/*
 * Finishes the menu screen on click without setting a result, so the caller gets the default
 * canceled result.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the content menu.
 */
class MenuCloseClickListener implements View.OnClickListener {
	private final PlayerMenuActivity activity;

	MenuCloseClickListener(PlayerMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
