/*
 * Dims or lights the send button on the all-comments page as its text changes.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 全部评论页的输入框有字时点亮"发送"按钮。
 */
class CommentTextWatcher2 implements TextWatcher {

	private final AllCommentsActivity activity;

	CommentTextWatcher2(AllCommentsActivity activity) {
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
		// Only alpha changes: 0.5 when the trimmed text is blank, 1 otherwise; taps on a dim
		// button still reach its listener.
		activity.sendButton.setAlpha(s.toString().trim().length() > 0 ? 1f : 0.5f);
	}
}
