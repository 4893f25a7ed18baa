package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;

/**
 * Left button of the seek screen: opens the play-mode picker docked on the left.
 */
final class EnterLeftClickListener implements View.OnClickListener {

	final PlayerComonEnterActity activity;

	EnterLeftClickListener(PlayerComonEnterActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PlayerModeSwitch2Actity.class));
	}
}
