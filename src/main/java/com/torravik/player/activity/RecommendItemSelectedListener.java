/*
 * Opens a picked film's detail page and closes the recommendation screen.
 */
package com.torravik.player.activity;

import com.jalrivia.player.view.HorizontalListView;

/**
 * A recommended film picked: its detail page opens (through the delegate).
 */
class RecommendItemSelectedListener implements HorizontalListView.OnItemSelectedListener {
	private final PlayerRecommendActivity activity;

	RecommendItemSelectedListener(PlayerRecommendActivity activity) {
		this.activity = activity;
	}

	/**
	 * view may be null, because RecommendMoreClickListener calls this directly with null; only
	 * position is used.
	 */
	@Override
	public void onItemSelected(HorizontalListView view, int position) {
		activity.adapter.selectedPosition = position;
		// The film id comes from activity.items, which must be in the adapter's order.
		PlayerActivity.movieInfoDelegate.showMovieDetial(activity, activity.items.get(position).mvId);
		activity.finish();
	}
}
