package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 用手机网络下载：照样下。
 */
class MobileDownloadAllowListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	MobileDownloadAllowListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		activity.requestFullInfo();
	}
}
