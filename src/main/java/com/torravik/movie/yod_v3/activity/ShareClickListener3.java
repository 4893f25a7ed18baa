/*
 * Hands the clicked view and sharePopup to MovieDetailPhotoActivity.dissmisPopu.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 剧照/壁纸/表情：点底部面板外的空白处关掉面板 */
final class ShareClickListener3 implements View.OnClickListener {

	private final MovieDetailPhotoActivity activity;

	ShareClickListener3(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dissmisPopu(v, activity.sharePopup);
	}
}
