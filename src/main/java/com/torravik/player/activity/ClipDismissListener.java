/*
 * Finishes the PlayerWonderfulClipActivity on click, the same as ClipCloseListener.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Goes back to the film from the highlight panel.
 */
class ClipDismissListener implements View.OnClickListener {
	private final PlayerWonderfulClipActivity activity;

	ClipDismissListener(PlayerWonderfulClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
