/*
 * Closes the no-network dialog together with the current player screen, if one is registered in
 * PlayerActivity.instance.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Cancel: without a network the film cannot load, so the player screen closes too.
 */
class NoNetCancelClickListener implements View.OnClickListener {
	private final PlayerNoNetDialogActivity activity;

	NoNetCancelClickListener(PlayerNoNetDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (PlayerActivity.instance != null) {
			PlayerActivity.instance.finish();
		}
		// The dialog closes even when no player screen exists.
		activity.finish();
	}
}
