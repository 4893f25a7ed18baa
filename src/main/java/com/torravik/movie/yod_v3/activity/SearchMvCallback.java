/*
 * Fills SearchResultActivity from a search response. The response is stored in searchResult, then
 * each section whose list or package is present is shown, followed by the first movie's info and,
 * when mvItems or freepackage exists, the carousel.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.SearchMvListVo;

/**
 * 搜索结果（SearchMvListController.do）：搜到的影片列表、荐购各段、轮播与首个影片的信息。
 * 没有搜到的词得到空的 moviesList，列表为空。
 */
class SearchMvCallback extends ResultCallback<SearchMvListVo> {

	private final SearchResultActivity activity;

	SearchMvCallback(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SearchMvListVo vo, ResultCode code) {
		// A non-Success code or a null body only shows a toast, and the screen keeps what it
		// showed before.
		if (code != ResultCode.Success || vo == null) {
			activity.showToast("搜索失败，请稍后再试");
			return;
		}
		activity.searchResult = vo;
		if (vo.moviesList != null) {
			SearchResultActivity.showMovieGrid(activity, vo);
		}
		if (vo.hotMvList != null) {
			SearchResultActivity.showHotMovies(activity, vo);
		}
		if (vo.freepackage != null) {
			SearchResultActivity.showFreePackage(activity, vo);
		}
		if (vo.limitpackage != null) {
			SearchResultActivity.showLimitPackage(activity, vo);
		}
		if (vo.weeklymv != null) {
			SearchResultActivity.showWeeklyMovies(activity, vo);
		}
		SearchResultActivity.showFirstMovieInfo(activity, vo);
		if (activity.mvItems != null || vo.freepackage != null) {
			SearchResultActivity.showCarousel(activity, vo);
		}
	}
}
