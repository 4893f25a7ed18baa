/*
 * Listener for the confirm button of the update dialog: it opens the generic CommonWebViewActivity
 * on the version page, and the settings page stays open.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 检查更新 → 确定：打开版本说明页（VERSION_URL）。
 */
class CheckUpdatePositiveCallback implements ConfirmDialog.DialogEventListener {

	private final SettingActivity activity;

	CheckUpdatePositiveCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		Intent intent = new Intent(activity, CommonWebViewActivity.class);
		// The address is passed under the "WEB_URL" key.
		intent.putExtra("WEB_URL", ApiUrls.VERSION_URL);
		activity.startActivity(intent);
	}
}
