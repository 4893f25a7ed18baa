/*
 * Confirming deletes the old task from the DownloadManager2 singleton, then sets isDownloading and
 * hands over to checkDownloadNetwork. The delete comes first, so the old task is gone before the
 * new download is set up.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.download.DownloadManager2;
import com.torravik.movie.yod_v3.download.DownloadTask;

/**
 * 已在下载列表：重新下载（删掉旧的任务再下）。
 */
class RedownloadConfirmListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;
	private final DownloadTask task;

	RedownloadConfirmListener(MovieDetailsActivity activity, DownloadTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		DownloadManager2.getInstance().deleteTask(task);
		activity.isDownloading = true;
		activity.checkDownloadNetwork();
	}
}
