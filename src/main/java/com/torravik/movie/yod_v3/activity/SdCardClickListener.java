/*
 * Saves "sdCard" as the download path type for SelectSavePathActivity, then checks its own box and
 * unchecks the external card box so that only one shows as selected.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 存储路径选手机存储：记下路径类型 "sdCard"，两个勾选互斥。
 */
class SdCardClickListener implements View.OnClickListener {

	private final SelectSavePathActivity activity;

	SdCardClickListener(SelectSavePathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserUtil.setDownloadPathType(activity, "sdCard");
		activity.sdCardCheckBox.setChecked(true);
		activity.externalSdCardCheckBox.setChecked(false);
	}
}
