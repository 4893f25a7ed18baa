/*
 * Finishes the settings screen on click; this listener itself saves and posts nothing.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the settings panel (a picked bit rate is posted as it stops).
 */
class SettingCloseClickListener implements View.OnClickListener {
	private final PlayerSettingActivity activity;

	SettingCloseClickListener(PlayerSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
