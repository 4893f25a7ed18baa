package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * "重新加载"：再取一次详情。
 */
class ReloadClickListener implements View.OnClickListener {

	private final MovieDetailsActivity activity;

	ReloadClickListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideNoNetView();
		activity.requestMovieDetail();
	}
}
