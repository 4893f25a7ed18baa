package com.jalrivia.playerui;

import android.view.View;

/**
 * Second button of the pause screen: opens or closes the share menu below it.
 */
final class Pause3BtnSecondClickListener implements View.OnClickListener {

	final PlayerMoviePause3BtnActivity activity;

	Pause3BtnSecondClickListener(PlayerMoviePause3BtnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popuShare(v);
	}
}
