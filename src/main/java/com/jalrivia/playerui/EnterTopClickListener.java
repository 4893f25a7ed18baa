package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;

/**
 * Top button of the seek screen: opens the settings panel.
 */
final class EnterTopClickListener implements View.OnClickListener {

	final PlayerComonEnterActity activity;

	EnterTopClickListener(PlayerComonEnterActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PlayerSettingActivity.class));
	}
}
