package com.torravik.movie.yod_v3.activity;

/** 艺人图集：下载当前这张图 */
final class PhotoDownloadTask implements Runnable {

	private final ArtistPhotoActivity activity;
	private final String url;

	PhotoDownloadTask(ArtistPhotoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		PhotoSaver.save(MovieDetailPhotoActivity.createHttpClient(), url, activity.handler);
	}
}
