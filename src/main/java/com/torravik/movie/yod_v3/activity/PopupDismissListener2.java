/*
 * Sets the static isPopupHidden flag of MovieDetailPhotoActivity each time the bottom panel
 * closes; this listener never sets it back to false.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

/** 剧照/壁纸/表情：底部面板关掉了 */
final class PopupDismissListener2 implements PopupWindow.OnDismissListener {

	PopupDismissListener2(MovieDetailPhotoActivity activity) {
	}

	@Override
	public void onDismiss() {
		MovieDetailPhotoActivity.isPopupHidden = true;
	}
}
