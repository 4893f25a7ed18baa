package com.torravik.movie.yod_v3.activity;

/** 剧照/壁纸：下载当前这张原图 */
final class PhotoDownloadTask2 implements Runnable {

	private final MovieDetailPhotoActivity activity;
	private final String url;

	PhotoDownloadTask2(MovieDetailPhotoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		PhotoSaver.save(MovieDetailPhotoActivity.createHttpClient(), url, activity.handler);
	}
}
