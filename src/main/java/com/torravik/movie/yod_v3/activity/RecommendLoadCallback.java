/*
 * Passes the reply straight to showRecommend, null included, so all success and failure handling
 * lives in the activity; dataResponse is not read here.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.RecommendCodeVo;

/**
 * 推荐码活动取回后交给页面显示（失败时为 null，页面提示出错）。
 */
class RecommendLoadCallback implements DataCallback2<RecommendCodeVo> {
	private final RecommendActivity activity;

	RecommendLoadCallback(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, RecommendCodeVo response) {
		activity.showRecommend(response);
	}
}
