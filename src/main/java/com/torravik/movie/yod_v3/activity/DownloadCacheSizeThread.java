/*
 * Computes the size of the download folder on a background thread and posts the text to
 * cacheSizeText through the activity's handler.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.download.DownloadManager;
import com.torravik.movie.yod_v3.util.FileSizeUtil;

/**
 * 后台算已下载文件的大小（MB），算完在界面线程显示到 cacheSizeText。
 */
class DownloadCacheSizeThread extends Thread {

	private final MyDownloadActivity activity;

	DownloadCacheSizeThread(MyDownloadActivity activity, String name) {
		super(name);
		this.activity = activity;
	}

	@Override
	public void run() {
		// The size is treated as bytes and divided twice by 1024: 1572864 bytes gives 1.5.
		double mb = FileSizeUtil.getSize(DownloadManager.getDownloadRoot(activity)) / 1024d / 1024d;
		// Rounds to one decimal place (1.53 becomes 15.3, rounds to 15, then 1.5). The string goes
		// through stripDecimalSuffix before M is appended.
		final String text = MyDownloadActivity.stripDecimalSuffix(String.valueOf(Math.round(mb * 10) / 10d)) + "M";
		// The view is updated from the main thread via the handler.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.cacheSizeText.setText(text);
			}
		});
	}
}
