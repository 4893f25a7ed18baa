/*
 * Shows the exchange info fetched when the exchange screen opens; a null result toasts the
 * response's message instead.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.FilmExchangevo;

/**
 * 兑换页打开时取回的影片兑换信息：显示；取不到时提示。
 */
class LoadCallback implements DataCallback2<FilmExchangevo> {
	private final Credit2MovieActivity activity;

	LoadCallback(Credit2MovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, FilmExchangevo response) {
		if (response != null) {
			activity.showExchangeInfo(response);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
