/*
 * Chooses the external SD card as the download location. It saves the path type first, then ticks
 * this box and unticks the internal one, so only one shows as checked.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 存储路径选外置SD卡：记下路径类型 "externalSdCard"，两个勾选互斥。
 */
class ExternalSdCardClickListener implements View.OnClickListener {

	private final SelectSavePathActivity activity;

	ExternalSdCardClickListener(SelectSavePathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserUtil.setDownloadPathType(activity, "externalSdCard");
		activity.externalSdCardCheckBox.setChecked(true);
		activity.sdCardCheckBox.setChecked(false);
	}
}
