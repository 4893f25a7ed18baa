package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;

/**
 * Seek button of the seek screen: opens the fast-forward overlay.
 */
final class EnterSeekClickListener implements View.OnClickListener {

	final PlayerComonEnterActity activity;

	EnterSeekClickListener(PlayerComonEnterActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PlayerMovieSpeedActivity.class));
	}
}
