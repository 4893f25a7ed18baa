/*
 * Handles a tap on the title bar's right button. The share popup is built on the first tap, then
 * the tapped view and the popup are passed to dissmisPopu.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 艺人图集：标题栏右边的按钮打开/关闭菜单（分享、下载、设为壁纸） */
final class PhotoTitleShareListener implements View.OnClickListener {

	private final ArtistPhotoActivity activity;

	PhotoTitleShareListener(ArtistPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow == null) {
			ArtistPhotoActivity.initSharePopup(activity);
		}
		activity.dissmisPopu(v, activity.popupWindow);
	}
}
