/*
 * Finishes the PlayerMenuActivity it holds when clicked, with no other effect.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Back closes the content menu.
 */
class BackClickListener implements View.OnClickListener {
	private final PlayerMenuActivity activity;

	BackClickListener(PlayerMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
