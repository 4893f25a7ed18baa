/*
 * Confirms mobile-data playback by saving allow_gprs_play as true and ticking the switch. Unlike
 * the download case, no service is started.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 允许移动网络播放：确认后记下设置并勾上。
 */
class GprsPlayAllowCallback implements ConfirmDialog.DialogEventListener {

	private final SettingActivity activity;

	GprsPlayAllowCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		UserUtil.setParam(activity, "allow_gprs_play", true);
		activity.gprsPlayCheckBox.setChecked(true);
	}
}
