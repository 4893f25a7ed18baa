/*
 * A Runnable wrapper that lets PhotoSaver.save run on a worker thread with a fresh client from
 * MovieDetailPhotoActivity.createHttpClient; the outcome arrives through the given handler.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;

/** 艺人图集、剧照/壁纸/表情、海报、资讯图集：下载当前这张图，结果交给界面的 handler */
final class PhotoDownloadTask implements Runnable {

	private final Handler handler;
	private final String url;

	PhotoDownloadTask(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		PhotoSaver.save(MovieDetailPhotoActivity.createHttpClient(), url, handler);
	}
}
