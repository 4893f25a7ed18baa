package com.torravik.movie.yod_v3.activity;

/** 资讯组图：下载当前这张图 */
final class SaveImageTask implements Runnable {

	private final InfomationPhotoAcitivity activity;
	private final String url;

	SaveImageTask(InfomationPhotoAcitivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		PhotoSaver.save(MovieDetailPhotoActivity.createHttpClient(), url, activity.messageHandler);
	}
}
