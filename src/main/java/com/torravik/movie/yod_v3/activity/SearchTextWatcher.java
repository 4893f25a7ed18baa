/*
 * Switches DiscoverSearchActivity between the discover panel and the tips list as the input
 * changes, and requests search tips for non-blank text.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框的文字变了：有字时请求搜索提示并显示提示列表，清空时回到发现面板。
 */
class SearchTextWatcher implements TextWatcher {

	private final DiscoverSearchActivity activity;

	SearchTextWatcher(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any edit cancels a pending tag deletion, so typing interrupts the two-press delete.
		DiscoverSearchActivity.clearDeletePending(activity);
		String keyword = s.toString().trim();
		if (keyword.length() == 0) {
			activity.stickyList.setVisibility(View.GONE);
			activity.panelLayout.setVisibility(View.VISIBLE);
			return;
		}
		// The keyword is recorded before the request is sent; text made only of whitespace counts
		// as empty and never reaches this point.
		activity.lastKeyword = keyword;
		activity.stickyList.setVisibility(View.VISIBLE);
		activity.panelLayout.setVisibility(View.GONE);
		DiscoverSearchActivity.requestSearchTips(activity, keyword);
	}
}
