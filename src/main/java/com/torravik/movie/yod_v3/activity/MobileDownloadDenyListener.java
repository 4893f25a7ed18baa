/*
 * The deny button only clears the screen's in-progress download state, so no download starts and
 * the user can try again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 不用手机网络下载。
 */
class MobileDownloadDenyListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	MobileDownloadDenyListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		MovieDetailsActivity.clearDownloading(activity);
	}
}
