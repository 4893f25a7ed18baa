/*
 * The allow button saves "allow_gprs_download" as true, then reruns checkDownloadNetwork so the
 * download goes on under the new setting.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 用手机网络下载：允许移动网络下载（同设置里的开关，下载任务才不等 WIFI），照样往下走。
 */
class MobileDownloadAllowListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	MobileDownloadAllowListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// Saved before the recheck so that the check sees the new value.
		UserUtil.put(activity, "allow_gprs_download", true);
		activity.checkDownloadNetwork();
	}
}
