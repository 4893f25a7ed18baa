/*
 * Hides the soft keyboard as soon as the user starts dragging the suggestions list, using the
 * search input's window token.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * 提示列表开始滑动时收起软键盘。
 */
class ListScrollListener implements AbsListView.OnScrollListener {

	private final DiscoverSearchActivity activity;

	ListScrollListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a finger drag triggers it; fling and idle states are ignored, so the keyboard is
		// hidden once per drag.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		}
	}

	/**
	 * Per-frame scroll positions are not needed here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
