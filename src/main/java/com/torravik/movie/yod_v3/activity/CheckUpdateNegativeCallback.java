/*
 * Listener for the cancel button of SettingActivity's update dialog; it performs no action of its
 * own.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 检查更新 → 取消：只关掉对话框。
 */
class CheckUpdateNegativeCallback implements ConfirmDialog.DialogEventListener {

	CheckUpdateNegativeCallback(SettingActivity activity) {
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
	}
}
