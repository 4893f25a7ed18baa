/*
 * Retry for ArtistCollectActivity: it hides v_no_net before asking for the collected actors again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 影人收藏的"重新加载"：隐藏无网提示，再取一次收藏的影人。
 */
class RetryClickListener implements View.OnClickListener {

	private final ArtistCollectActivity activity;

	RetryClickListener(ArtistCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.v_no_net.setVisibility(View.GONE);
		activity.loadCollectedActors();
	}
}
