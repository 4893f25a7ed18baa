/*
 * Computes the free space, in gigabytes, of the volume that holds the download root on a
 * background thread, then posts the text to the UI thread for sdCardSpaceText.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.download.DownloadManager;

import java.io.File;

/**
 * 后台算下载位置所在存储卷的剩余空间（G），算完在界面线程显示到 sdCardSpaceText。
 */
class DownloadSdCardThread extends Thread {

	private final MyDownloadActivity activity;

	DownloadSdCardThread(MyDownloadActivity activity, String name) {
		super(name);
		this.activity = activity;
	}

	@Override
	public void run() {
		File dir = DownloadManager.getDownloadRoot(activity);
		// The root may not exist yet, so this walks up to the nearest existing ancestor, because
		// getUsableSpace gives 0 for a path that does not exist.
		while (dir != null && !dir.exists()) {
			dir = dir.getParentFile();
		}
		double gb = dir == null ? 0 : dir.getUsableSpace() / 1024d / 1024d / 1024d;
		// This rounds to one decimal: 12.345 GB gives Math.round(123.45) = 123, then 12.3, which
		// goes through stripDecimalSuffix before "G" is appended.
		final String text = MyDownloadActivity.stripDecimalSuffix(String.valueOf(Math.round(gb * 10) / 10d)) + "G";
		// Views may only be changed on the UI thread, so the update goes through the activity's
		// handler.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.sdCardSpaceText.setText(text);
			}
		});
	}
}
