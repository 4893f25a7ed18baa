/*
 * On a successful, non-null price reply, marks the detail screen as refreshing and requests the
 * details again; a failure leaves the screen unchanged.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 影片价格（MOVIE_CHARGE_URL）有了回复：价格可能变了，重新取详情。
 */
class MovieChargeCallback extends ResultCallback<String> {

	private final MovieDetailsActivity activity;

	MovieChargeCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, ResultCode code) {
		if (code == ResultCode.Success && result != null) {
			activity.isRefresh = true;
			activity.requestMovieDetail();
		}
	}
}
