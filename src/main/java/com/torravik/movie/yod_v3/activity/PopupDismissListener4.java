/*
 * Re-enables the artist title bar's right button whenever the menu closes, however it was closed.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

/** 艺人菜单收起：标题栏右边的按钮恢复可点 */
class PopupDismissListener4 implements PopupWindow.OnDismissListener {

	private final ArtistDetailActivity activity;

	PopupDismissListener4(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.iv_title_right.setEnabled(true);
	}
}
