/*
 * Reload button on the no-network view; each tap simply requests the saved movies again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 没网时的“重新加载”：再取一次收藏。
 */
class MovieReloadClickListener implements View.OnClickListener {

	private final MyMovieCollectionsActivity activity;

	MovieReloadClickListener(MyMovieCollectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestCollections();
	}
}
