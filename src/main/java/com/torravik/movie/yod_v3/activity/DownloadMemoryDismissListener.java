/*
 * Handles dismissal of the storage location dialog by marking the download as cancelled and
 * clearing the downloading state.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 存储位置对话框被取消：不下载。
 */
class DownloadMemoryDismissListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	DownloadMemoryDismissListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// The cancelled mark is set before the downloading state is cleared.
		MovieDetailsActivity.markDownloadCancelled(activity);
		MovieDetailsActivity.clearDownloading(activity);
	}
}
