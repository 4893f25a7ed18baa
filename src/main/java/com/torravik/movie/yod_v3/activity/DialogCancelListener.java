/*
 * Handles cancel on the logout dialog by doing nothing, so the user stays signed in.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 退出登录的取消：对话框已关，留在个人中心。
 */
class DialogCancelListener implements ConfirmDialog.DialogEventListener {

	DialogCancelListener(PerInfoCenterActivity activity) {
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
	}
}
