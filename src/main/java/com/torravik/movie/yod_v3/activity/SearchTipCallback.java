/*
 * Applies a successful tips response to DiscoverSearchActivity by clearing clauses and then
 * calling showSearchTips; a failure or a null body leaves the earlier tips in place.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.SearchTipVo;

/**
 * 搜索提示（SEARCH_TIP）的结果：按影片、影人、标签分组列出。
 */
class SearchTipCallback implements DataCallback2<SearchTipVo> {

	private final DiscoverSearchActivity activity;

	SearchTipCallback(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, SearchTipVo vo) {
		if (!dataResponse.isSuccess() || vo == null) {
			return;
		}
		activity.clauses.clear();
		DiscoverSearchActivity.showSearchTips(activity, vo);
	}
}
