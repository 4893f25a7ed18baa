package com.jalrivia.playerui;

import android.view.View;

/**
 * Back button of the seek screen: closes it.
 */
final class EnterBackClickListener implements View.OnClickListener {

	final PlayerComonEnterActity activity;

	EnterBackClickListener(PlayerComonEnterActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
