/*
 * Handles the button that keeps the default storage location on a first download: no path is
 * chosen, and it goes straight on by calling requestFullInfo on the details activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 第一次下载：用默认的存储位置下。
 */
class DownloadMemorySkipListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	DownloadMemorySkipListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		activity.requestFullInfo();
	}
}
