/*
 * One watcher class for two pages; the constructor used decides which field is set, and
 * afterTextChanged updates only that page's button.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 评论框有字时露出（详情页）或点亮（写评论页）"发送"按钮。
 */
class CommentTextWatcher implements TextWatcher {

	private final MovieDetailsActivity detail;
	private final CommentsActivity comments;

	CommentTextWatcher(MovieDetailsActivity activity) {
		this.detail = activity;
		this.comments = null;
	}

	CommentTextWatcher(CommentsActivity activity) {
		this.detail = null;
		this.comments = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Blank or whitespace-only text counts as empty.
		boolean hasText = s.toString().trim().length() > 0;
		if (detail != null) {
			// On the details page the button is removed from the layout when empty.
			detail.submitText.setVisibility(hasText ? View.VISIBLE : View.GONE);
		} else {
			// The write page keeps the button in place and dims it to half opacity when empty;
			// changing alpha does not disable clicks.
			comments.submitButton.setAlpha(hasText ? 1f : 0.5f);
		}
	}
}
