/*
 * Advances selectedPosition by one and redraws the strip; a move past the end is ignored.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Moves the highlight to the next recommended film.
 */
class RecommendNextClickListener implements View.OnClickListener {
	private final PlayerRecommendActivity activity;

	RecommendNextClickListener(PlayerRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecommendAdapter adapter = activity.adapter;
		if (adapter == null) {
			return;
		}
		int position = adapter.selectedPosition + 1;
		// With 3 films and position 2 selected, the target 3 fails the bound and the highlight
		// stays on the last film.
		if (position >= 0 && position < adapter.getCount()) {
			adapter.selectedPosition = position;
			// A redraw is needed because getView reads selectedPosition to choose each title's
			// colour.
			adapter.notifyDataSetChanged();
		}
	}
}
