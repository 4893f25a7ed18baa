/*
 * Relays a carousel pick to the activity's adapter field, which must already be set when the first
 * selection arrives. The adapter then redraws its rows with the new frame.
 */
package com.jalrivia.playerui;


import com.jalrivia.player.view.HorizontalListView;

/**
 * A related film picked: its poster becomes the selected one.
 */
final class RelevantItemSelectedListener implements HorizontalListView.OnItemSelectedListener {

	final PlayerRelevantRecommendActivity activity;

	RelevantItemSelectedListener(PlayerRelevantRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(HorizontalListView view, int position) {
		activity.adapter.setSelectedPosition(position);
	}
}
