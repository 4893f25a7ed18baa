/*
 * Hides the whole actionLayout with GONE, so it gives up its space, and shows the loading view.
 * StartLoadingClickListener makes the layout visible again.
 */
package com.jalrivia.playerui;

import android.view.View;

/**
 * A click on the bottom bar starts playing: the bar goes and the loading overlay shows.
 */
final class StartBottomClickListener implements View.OnClickListener {

	final PlayerStartActivity activity;

	StartBottomClickListener(PlayerStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionLayout.setVisibility(View.GONE);
		activity.loadingView.show();
	}
}
