/*
 * Finishes the PlayerWonderfulClipActivity on click and does nothing else.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the highlight panel.
 */
class ClipCloseListener implements View.OnClickListener {
	private final PlayerWonderfulClipActivity activity;

	ClipCloseListener(PlayerWonderfulClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
