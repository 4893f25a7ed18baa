package com.torravik.movie.yod_v3.activity;

/** 海报：把当前这张存到本地 */
final class PosterSaveTask implements Runnable {

	private final MovieDetailPhotoCardActivity activity;
	private final String url;

	PosterSaveTask(MovieDetailPhotoCardActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		PhotoSaver.save(MovieDetailPhotoCardActivity.createHttpClient(), url, activity.handler);
	}
}
