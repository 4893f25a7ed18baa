package com.torravik.movie.yod_v3.activity;

/** 表情：把当前这张存到本地 */
final class PhotoSaveTask implements Runnable {

	private final MovieDetailPhotoActivity activity;
	private final String url;

	PhotoSaveTask(MovieDetailPhotoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		PhotoSaver.save(MovieDetailPhotoActivity.createHttpClient(), url, activity.handler);
	}
}
