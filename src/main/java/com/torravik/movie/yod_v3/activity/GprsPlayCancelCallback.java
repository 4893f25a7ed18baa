/*
 * The cancel button of the mobile-data playback prompt only unticks the switch and writes no
 * setting.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 允许移动网络播放：取消，开关保持关闭。
 */
class GprsPlayCancelCallback implements ConfirmDialog.DialogEventListener {

	private final SettingActivity activity;

	GprsPlayCancelCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		activity.gprsPlayCheckBox.setChecked(false);
	}
}
