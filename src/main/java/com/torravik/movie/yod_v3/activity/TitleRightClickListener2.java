/*
 * Toggles the bottom popup of the photo page through dissmisPopu, first recording its state in a
 * static flag that is shared by every instance.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 剧照/壁纸/表情：标题栏右边的按钮打开/关闭底部面板 */
final class TitleRightClickListener2 implements View.OnClickListener {

	private final MovieDetailPhotoActivity activity;

	TitleRightClickListener2(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The flag is read before dissmisPopu runs, so it holds whether the popup was showing at
		// the moment of the click.
		MovieDetailPhotoActivity.isPopupHidden = activity.sharePopup.isShowing();
		activity.dissmisPopu(v, activity.sharePopup);
	}
}
