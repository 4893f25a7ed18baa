/*
 * Cancel only closes the settings popupWindow; no cache work starts, and cacheSizeText stays
 * unchanged.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 清除缓存弹窗的第二项：取消。
 */
class PopupSecondClickListener implements View.OnClickListener {

	private final SettingActivity activity;

	PopupSecondClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
