/*
 * The cancel button of the mobile-data download prompt unticks the switch; no setting is written,
 * so the stored value stays as it was.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 允许移动网络下载：取消，开关保持关闭。
 */
class GprsDownloadCancelCallback implements ConfirmDialog.DialogEventListener {

	private final SettingActivity activity;

	GprsDownloadCancelCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		activity.gprsDownloadCheckBox.setChecked(false);
	}
}
