/*
 * On success, replaces the activity's movies with the reply before calling showRecommendations, so
 * the list it draws from is already set. On failure, the old list is kept and the message is
 * shown.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.MyRemendMovieVo;

import java.util.List;

/**
 * 我的推荐取回后交给页面显示；取不到时提示。
 */
class RecommendCallback implements DataCallback2<List<MyRemendMovieVo>> {
	private final MyRecommendActivity activity;

	RecommendCallback(MyRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<MyRemendMovieVo> response) {
		if (response != null) {
			activity.movies = response;
			MyRecommendActivity.showRecommendations(activity);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
