/*
 * Finishes the recommendation screen on click; no film is opened.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the recommendation panel.
 */
class RecommendCloseClickListener implements View.OnClickListener {
	private final PlayerRecommendActivity activity;

	RecommendCloseClickListener(PlayerRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
