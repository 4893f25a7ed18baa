/*
 * Declining the redownload leaves the existing download task untouched and only calls the
 * activity's clearDownloading.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 不重新下载。
 */
class RedownloadCancelListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	RedownloadCancelListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		MovieDetailsActivity.clearDownloading(activity);
	}
}
