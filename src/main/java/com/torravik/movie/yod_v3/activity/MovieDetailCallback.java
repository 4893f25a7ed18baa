/*
 * Clears hasLoadedData so the detail sections bind again, passes the result and code to
 * onRequestResult, then ends the refresh.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

/**
 * 影片详情（MOVIE_DETAIL_URL）的结果：详情各段要重新找 view，再交给 onRequestResult。
 */
class MovieDetailCallback extends ResultCallback<MovieDetailNewVo> {

	private final MovieDetailsActivity activity;

	MovieDetailCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(MovieDetailNewVo result, ResultCode code) {
		activity.hasLoadedData = false;
		activity.onRequestResult(result, code);
		// isRefresh is cleared only afterwards, so onRequestResult can still tell a refresh
		// started by MovieChargeCallback from a first load.
		activity.isRefresh = false;
	}
}
