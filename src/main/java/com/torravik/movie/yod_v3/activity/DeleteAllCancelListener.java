/*
 * Handles cancel on a delete-all dialog by doing nothing; the dialog takes care of closing itself.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * “全部删除”取消（系统消息与下载列表共用此名）：对话框关闭，什么都不删。
 */
class DeleteAllCancelListener implements ConfirmDialog.DialogEventListener {

	/**
	 * The host is accepted so each page can build it the same way, but it is not kept.
	 */
	DeleteAllCancelListener(BaseActivity host) {
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
	}
}
