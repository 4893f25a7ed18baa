/*
 * Routes the result of a movie exchange. A parsed response opens the success page carrying it as
 * "FilmExchangevo", and ParseError opens the failure page. Any other failure only shows the
 * response message.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.FilmExchangevo;

/**
 * 兑换的结果：成功去兑换成功页（带 FilmExchangevo），服务拒绝（积分不足）去兑换失败页，没有回复时提示；然后关闭兑换页。
 */
class ExchangeCallback implements DataCallback2<FilmExchangevo> {
	private final Credit2MovieActivity activity;

	ExchangeCallback(Credit2MovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, FilmExchangevo response) {
		if (response != null) {
			activity.startActivity(new Intent(activity, ExchangeMovieSuccActivity.class).putExtra("FilmExchangevo", response));
		} else if (dataResponse.code == ResultCode.ParseError) {
			activity.startActivity(new Intent(activity, ExchangeMovieFailedActivity.class));
		} else {
			ToastUtil.show(activity, dataResponse.message);
			// Returning here skips finish(), so the exchange page stays open after the toast.
			return;
		}
		// This is reached on both the success path and the ParseError path.
		activity.finish();
	}
}
