/*
 * Focus listener on RantingActivity's comment box that only ever shows editLayout; losing focus
 * leaves it visible.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 评分页的短评框得到焦点时露出短评一栏。
 */
class CommentFocusListener implements View.OnFocusChangeListener {

	private final RantingActivity activity;

	CommentFocusListener(RantingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.editLayout.setVisibility(View.VISIBLE);
		}
	}
}
