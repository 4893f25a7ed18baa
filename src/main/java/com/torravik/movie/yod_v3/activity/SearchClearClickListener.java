/*
 * Clear button handler for SearchResultNewActivity that sets searchInput to an empty string.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 清除键：清空输入框。
 */
class SearchClearClickListener implements View.OnClickListener {

	private final SearchResultNewActivity activity;

	SearchClearClickListener(SearchResultNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
