/*
 * Listener for the negative button of the delete-artist dialog; it performs no action of its own.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 不删除影人：对话框关掉，什么也不做。
 */
class CancelCallback implements ConfirmDialog.DialogEventListener {

	CancelCallback(ArtistCollectActivity activity) {
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
	}
}
