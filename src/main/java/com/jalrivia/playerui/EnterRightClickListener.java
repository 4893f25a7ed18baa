package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;

/**
 * Right button of the seek screen: opens the list of the film's contents.
 */
final class EnterRightClickListener implements View.OnClickListener {

	final PlayerComonEnterActity activity;

	EnterRightClickListener(PlayerComonEnterActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PlayerListAllActivity.class));
	}
}
