/*
 * Reverses the other start-screen listeners, whichever of them ran before: it hides loadingView,
 * restores the play text on actionText and shows actionLayout.
 */
package com.jalrivia.playerui;

import android.view.View;

/**
 * A click on the loading overlay stops the loading: the overlay goes and the play action is back.
 */
final class StartLoadingClickListener implements View.OnClickListener {

	final PlayerStartActivity activity;

	StartLoadingClickListener(PlayerStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingView.hide();
		activity.actionText.setText("开始播放");
		activity.actionLayout.setVisibility(View.VISIBLE);
	}
}
