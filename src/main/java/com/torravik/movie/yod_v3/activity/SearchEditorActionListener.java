/*
 * Handles the keyboard search action on SearchResultNewActivity. Trimmed input opens
 * SearchResultActivity with the content and a "from" marker, while blank input only shows a
 * prompt.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘上的搜索键：用输入的文字打开搜索结果；没有输入时提示。
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final SearchResultNewActivity activity;

	SearchEditorActionListener(SearchResultNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL is accepted as well, which covers an Enter key press delivered as a key event;
		// all other actions return false so the default handling runs.
		if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_NULL) {
			return false;
		}
		String keys = activity.searchInput.getText().toString().trim();
		if (keys.length() == 0) {
			activity.showToast("请输入搜索内容");
			return true;
		}
		Intent intent = new Intent(activity, SearchResultActivity.class);
		intent.putExtra("content", keys);
		intent.putExtra("from", "SearchResultNewActivity");
		activity.startActivity(intent);
		return true;
	}
}
