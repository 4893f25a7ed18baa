/*
 * Handles the button that sends a first-time download off to choose a storage location: it first
 * clears the activity's pending download state through clearDownloading, then opens
 * SelectSavePathActivity.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 第一次下载：先去选存储位置。
 */
class DownloadMemorySetListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	DownloadMemorySetListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		MovieDetailsActivity.clearDownloading(activity);
		activity.startActivity(new android.content.Intent(activity, SelectSavePathActivity.class));
	}
}
