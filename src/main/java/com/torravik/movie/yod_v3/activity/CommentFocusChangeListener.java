/*
 * Decides whether the send button on the details page is shown each time the comment box gains or
 * loses focus.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 详情页评论框得到焦点时露出"发送"，失去焦点且没写字时收起。
 */
class CommentFocusChangeListener implements View.OnFocusChangeListener {

	private final MovieDetailsActivity activity;

	CommentFocusChangeListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean empty = activity.commentInput.getText().toString().trim().length() == 0;
		// Shown while focused or non-blank; hidden only when the box is both unfocused and blank,
		// so typed text keeps the button.
		activity.submitText.setVisibility(hasFocus || !empty ? View.VISIBLE : View.GONE);
	}
}
