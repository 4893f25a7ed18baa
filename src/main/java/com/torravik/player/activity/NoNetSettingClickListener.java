/*
 * Sends the user to the system wireless settings and closes the no-network dialog.
 */
package com.torravik.player.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's network settings.
 */
class NoNetSettingClickListener implements View.OnClickListener {
	private final PlayerNoNetDialogActivity activity;

	NoNetSettingClickListener(PlayerNoNetDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		// The dialog finishes at once, so it is gone when the user comes back from settings.
		activity.finish();
	}
}
