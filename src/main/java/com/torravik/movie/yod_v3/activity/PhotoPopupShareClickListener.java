/*
 * Hands the clicked view and the menu popupWindow to the activity's dissmisPopu, the same call the
 * title button uses.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 艺人图集：点菜单外的空白处关掉菜单 */
final class PhotoPopupShareClickListener implements View.OnClickListener {

	private final ArtistPhotoActivity activity;

	PhotoPopupShareClickListener(ArtistPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dissmisPopu(v, activity.popupWindow);
	}
}
