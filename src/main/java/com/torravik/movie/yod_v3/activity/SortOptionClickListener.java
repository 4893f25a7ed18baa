/*
 * Opens SearchResultActivity from DiscoverSearchActivity with the tags joined by "+" and the
 * clicked option's text as sortType, then finishes the discover page.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 排序选项：用输入框前的标签和点中的排序（sortType，即选项文字）打开搜索结果。
 */
class SortOptionClickListener implements View.OnClickListener {

	private final DiscoverSearchActivity activity;

	SortOptionClickListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = "";
		for (SearchTag tag : activity.searchTags) {
			// Unlike search, this does not skip empty tag names and ignores any typed input; for
			// example, tags A and B give "A+B".
			content = content.length() > 0 ? content + "+" + tag.name : tag.name;
		}
		Intent intent = new Intent(activity, SearchResultActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("sortType", ((TextView) v).getText().toString());
		intent.putExtra("from", "DiscoverSearchActivity");
		activity.startActivity(intent);
		activity.finish();
	}
}
