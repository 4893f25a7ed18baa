/*
 * Changes the activity's actionText to the loading text and shows its loadingView.
 * StartLoadingClickListener undoes both.
 */
package com.jalrivia.playerui;

import android.view.View;

/**
 * A click on the play action starts the loading: the action says so and the loading overlay shows.
 */
final class StartActionClickListener implements View.OnClickListener {

	final PlayerStartActivity activity;

	StartActionClickListener(PlayerStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionText.setText("正在加载");
		activity.loadingView.show();
	}
}
