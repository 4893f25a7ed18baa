/*
 * Keeps the clear button and the tips of SearchResultNewActivity in step with the input text.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框的文字变了：有字时显示清除键并请求搜索提示，清空时收起清除键。
 */
class SearchTextWatcher2 implements TextWatcher {

	private final SearchResultNewActivity activity;

	SearchTextWatcher2(SearchResultNewActivity activity) {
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
		String keys = s.toString().trim();
		// This uses the untrimmed length, so the cursor position includes trailing spaces; for
		// example, "ab " gives 3.
		activity.cursorPosition = s.length();
		activity.clearButton.setVisibility(keys.length() == 0 ? View.GONE : View.VISIBLE);
		// Blank input sends no request and leaves the last shown tips as they are.
		if (keys.length() > 0) {
			activity.requestSearchTips(keys);
		}
	}
}
