/*
 * Restarts the search results page with a new query. A fresh SearchResultActivity gets the tag as
 * "content", and the current one finishes so Back does not return to the old results.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;

/**
 * 搜索结果页上方的频道标签：用这个标签重新搜索。
 */
class ChannelClickListener implements View.OnClickListener {

	private final SearchResultActivity activity;
	private final String channel;

	ChannelClickListener(SearchResultActivity activity, String channel) {
		this.activity = activity;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchResultActivity.class);
		intent.putExtra("content", channel);
		// Marks the new page as opened from the search results page itself.
		intent.putExtra("from", "SearchResultActivity");
		activity.startActivity(intent);
		activity.finish();
	}
}
