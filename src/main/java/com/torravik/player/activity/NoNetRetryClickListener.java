/*
 * Retries by recreating the current player screen, then closes the dialog.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Retry: the player screen starts over with its launch intent.
 */
class NoNetRetryClickListener implements View.OnClickListener {
	private final PlayerNoNetDialogActivity activity;

	NoNetRetryClickListener(PlayerNoNetDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A screen that is already finishing is not recreated; recreate reruns the activity's
		// lifecycle with the same launch intent.
		if (PlayerActivity.instance != null && !PlayerActivity.instance.isFinishing()) {
			PlayerActivity.instance.recreate();
		}
		activity.finish();
	}
}
