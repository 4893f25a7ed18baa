/*
 * Opens the detail screen for a tapped search-result cell, looking the movie up by position in the
 * screen's mvItems list.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 搜索结果的影片格子：打开那部影片的详情。
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchResultActivity activity;

	ItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MovieDetailsActivity.class);
		// The position must index mvItems, so the grid has to show those items in the same order;
		// mvId is sent as a String.
		intent.putExtra("mvId", "" + activity.mvItems.get(position).mvId);
		activity.startActivity(intent);
	}
}
