/*
 * Passes the clicked view and sharePopup to MovieDetailPhotoCardActivity.dissmisPopu.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 海报/壁纸：点菜单的取消关掉菜单 */
final class ShareButtonListener implements View.OnClickListener {

	private final MovieDetailPhotoCardActivity activity;

	ShareButtonListener(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dissmisPopu(v, activity.sharePopup);
	}
}
