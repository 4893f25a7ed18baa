/*
 * When the input of DiscoverSearchActivity gains focus, any pending tag deletion is cleared, so a
 * later backspace starts the two-press sequence over; losing focus does nothing.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 输入框得到焦点时撤销待删除的标签（连按两次退格才删标签）。
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {

	private final DiscoverSearchActivity activity;

	SearchFocusChangeListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			DiscoverSearchActivity.clearDeletePending(activity);
		}
	}
}
