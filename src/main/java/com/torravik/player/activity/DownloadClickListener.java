/*
 * Checks the region first and then the download state before asking the delegate to download.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Downloads the film from the knowledge panel, unless the region forbids it or it is already
 * downloaded.
 */
class DownloadClickListener implements View.OnClickListener {
	private final PlayerKnowledgeActivity activity;

	DownloadClickListener(PlayerKnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (PlayerActivity.movieInfoDelegate.isInForbiddenArea()) {
			activity.startActivity(new android.content.Intent(activity, CantPlayAreaActivity.class));
		} else if (PlayerActivity.movieInfoDelegate.isDownloaded() == 0) {
			PlayerActivity.movieInfoDelegate.downloadMovie(activity, v);
		}
	}
}
