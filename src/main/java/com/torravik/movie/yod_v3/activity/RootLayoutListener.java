/*
 * Watches the window layout of MovieDetailsActivity. When the visible height grows, the keyboard
 * is treated as closed and an empty comment box loses focus.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘收起（根布局恢复高度）时评论框放下焦点。
 */
class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final MovieDetailsActivity activity;
	/**
	 * This is the tallest visible height seen so far. It starts at 0, so the first layout with any
	 * height counts as growth.
	 */
	private int fullHeight;

	RootLayoutListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		View root = activity.getWindow().getDecorView();
		Rect visible = new Rect();
		root.getWindowVisibleDisplayFrame(visible);
		int height = visible.height();
		if (height > fullHeight) {
			fullHeight = height;
			// Only an empty box loses focus, so a half-written comment keeps its cursor.
			if (activity.commentInput != null && activity.commentInput.getText().length() == 0) {
				activity.commentInput.clearFocus();
			}
		}
	}
}
