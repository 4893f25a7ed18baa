/*
 * Confirms mobile-data downloads: saves allow_gprs_download as true, ticks the switch, then starts
 * the download service with refreshSettingAction.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.download.DownloadService;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 允许移动网络下载：确认后记下设置并勾上，告诉下载服务。
 */
class GprsDownloadAllowCallback implements ConfirmDialog.DialogEventListener {

	private final SettingActivity activity;

	GprsDownloadAllowCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// The setting is written before the service is started, so the refresh sees the new value.
		UserUtil.setParam(activity, "allow_gprs_download", true);
		activity.gprsDownloadCheckBox.setChecked(true);
		// 下载服务按新设置改任务的网络类型，接着下能下的任务
		activity.startService(new Intent(activity, DownloadService.class).setAction(DownloadService.refreshSettingAction));
	}
}
