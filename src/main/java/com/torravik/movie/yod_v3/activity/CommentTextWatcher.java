package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 评论框有字时露出"发送"按钮。
 */
class CommentTextWatcher implements TextWatcher {

	private final MovieDetailsActivity activity;

	CommentTextWatcher(MovieDetailsActivity activity) {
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
		activity.submitText.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
	}
}
