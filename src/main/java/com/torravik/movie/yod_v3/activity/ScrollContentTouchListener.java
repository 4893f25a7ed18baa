/*
 * Clears the focus of the comment box on MovieDetailsActivity when a touch starts on the content.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点到详情内容时评论框放下焦点（收起"发送"）。
 */
class ScrollContentTouchListener implements View.OnTouchListener {

	private final MovieDetailsActivity activity;

	ScrollContentTouchListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.commentInput != null) {
			activity.commentInput.clearFocus();
		}
		// Returning false leaves the event unconsumed, so scrolling and clicks on the content
		// still work.
		return false;
	}
}
