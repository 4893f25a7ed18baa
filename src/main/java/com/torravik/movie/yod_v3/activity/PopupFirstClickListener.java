/*
 * Closes the dialog, shows a progress text in cacheSizeText, then starts a CacheSizeThread with
 * the "clearCache" command, which does the work on its own thread.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 清除缓存弹窗的第一项：清除图片缓存，再重算大小。
 */
class PopupFirstClickListener implements View.OnClickListener {

	private final SettingActivity activity;

	PopupFirstClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.cacheSizeText.setText("正在清除。。。");
		new CacheSizeThread(activity, "clearCache").start();
	}
}
