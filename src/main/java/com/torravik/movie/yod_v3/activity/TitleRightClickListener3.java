/*
 * Toggles the artist-detail popup menu. A popup that is showing is dismissed; otherwise it is
 * shown at the bottom of the clicked view's root view with no offset.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.Gravity;
import android.view.View;

/** 艺人详情标题栏右边：打开收藏/分享的菜单 */
class TitleRightClickListener3 implements View.OnClickListener {

	private final ArtistDetailActivity activity;

	TitleRightClickListener3(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.popupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
		}
	}
}
