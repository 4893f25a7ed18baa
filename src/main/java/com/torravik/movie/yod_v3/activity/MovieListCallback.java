/*
 * Hands the fetched exchangeable movies to the screen; a null result means failure and the
 * response message is toasted instead.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.ExchangeMovieVo;

import java.util.List;

/**
 * 可兑换影片取回后交给页面显示；取不到时提示。
 */
class MovieListCallback implements DataCallback2<List<ExchangeMovieVo>> {
	private final ExchangeMovieActivity activity;

	MovieListCallback(ExchangeMovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<ExchangeMovieVo> response) {
		if (response != null) {
			activity.showMovies(response);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
