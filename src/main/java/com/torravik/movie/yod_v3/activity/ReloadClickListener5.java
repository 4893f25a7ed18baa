/*
 * Retry for ArtistDetailActivity: it hides the no-network view with the static helper and then
 * requests the artist detail again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 艺人详情的"重新加载"：再取一次详情 */
class ReloadClickListener5 implements View.OnClickListener {

	private final ArtistDetailActivity activity;

	ReloadClickListener5(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArtistDetailActivity.hideNoNetView(activity);
		activity.requestArtistDetail();
	}
}
