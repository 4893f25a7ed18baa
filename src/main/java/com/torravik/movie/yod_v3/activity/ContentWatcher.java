/*
 * Enables the feedback page's clear button only while the feedback text is not empty.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容变化时：有内容才显示“清空”。
 */
class ContentWatcher implements TextWatcher {

	private final FeedBackActivity activity;

	ContentWatcher(FeedBackActivity activity) {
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
		// Deleting the last character gives length 0 and disables the button again; any non-empty
		// text, even a space, enables it.
		activity.clearButton.setEnabled(s.length() > 0);
	}
}
