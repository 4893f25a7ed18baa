/*
 * Opens the highlighted film by reusing RecommendItemSelectedListener with the adapter's
 * selectedPosition.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Opens the highlighted recommended film's detail page.
 */
class RecommendMoreClickListener implements View.OnClickListener {
	private final PlayerRecommendActivity activity;

	RecommendMoreClickListener(PlayerRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecommendAdapter adapter = activity.adapter;
		// An absent or empty adapter does nothing, so position 0 is never read from an empty list.
		if (adapter != null && adapter.getCount() > 0) {
			new RecommendItemSelectedListener(activity).onItemSelected(null, adapter.selectedPosition);
		}
	}
}
