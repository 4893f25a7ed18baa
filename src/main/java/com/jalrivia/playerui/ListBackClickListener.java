package com.jalrivia.playerui;

import android.view.View;

/**
 * Back button of the content list: closes it.
 */
final class ListBackClickListener implements View.OnClickListener {

	final PlayerListAllActivity activity;

	ListBackClickListener(PlayerListAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
