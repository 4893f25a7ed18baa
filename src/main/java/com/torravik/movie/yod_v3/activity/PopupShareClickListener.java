/*
 * Dismisses the artist menu first, then passes the clicked view to dissmisPopuShare to bring up
 * the share panel.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 艺人菜单的"分享"：收起菜单，打开分享面板 */
class PopupShareClickListener implements View.OnClickListener {

	private final ArtistDetailActivity activity;

	PopupShareClickListener(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.dissmisPopuShare(v);
	}
}
