/*
 * Finishes the PlayerClassicDialogueActivity on click and does nothing else.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the line panel and goes back to the film.
 */
class ClassicCloseClickListener implements View.OnClickListener {
	private final PlayerClassicDialogueActivity activity;

	ClassicCloseClickListener(PlayerClassicDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
