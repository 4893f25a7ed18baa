/*
 * Handles confirm on the logout dialog by logging the user out from PerInfoCenterActivity.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 退出登录的确认：退出。
 */
class DialogConfirmListener implements ConfirmDialog.DialogEventListener {

	private final PerInfoCenterActivity activity;

	DialogConfirmListener(PerInfoCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// Delegates to a static method that receives the activity explicitly.
		PerInfoCenterActivity.logout(activity);
	}
}
