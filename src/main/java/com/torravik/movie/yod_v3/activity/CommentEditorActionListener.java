/*
 * Lets the keyboard's send key post a comment on the movie details page.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘上的"发送"等于点详情页的发送按钮。
 */
class CommentEditorActionListener implements TextView.OnEditorActionListener {

	private final MovieDetailsActivity activity;

	CommentEditorActionListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// SEND and DONE both trigger a send and return true to consume the action; other actions
		// return false so default handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
			// Reuses the activity's click handler with submitText as the view, so both routes take
			// one send path.
			activity.onClick(activity.submitText);
			return true;
		}
		return false;
	}
}
