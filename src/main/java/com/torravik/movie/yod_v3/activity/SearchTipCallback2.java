/*
 * Merges a tips response into one flat list for SearchResultNewActivity and shows it; a failed
 * request changes nothing.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.SearchTipVo;
import com.torravik.movie.yod_v3.vo.SearchTipvoChild;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索提示（SEARCH_TIP）的结果：影片、影人、标签连成一个列表显示。
 */
class SearchTipCallback2 extends ResultCallback<SearchTipVo> {

	private final SearchResultNewActivity activity;

	SearchTipCallback2(SearchResultNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SearchTipVo vo, ResultCode code) {
		if (code != ResultCode.Success || vo == null) {
			return;
		}
		List<SearchTipvoChild> tips = new ArrayList<SearchTipvoChild>();
		// The order is movies, then actors, then keywords, and a null group is skipped; for
		// example, 2 movies and no actors put 2 entries before the keywords.
		for (List<SearchTipvoChild> part : new List[] { vo.mvList, vo.actorList, vo.keyList }) {
			if (part != null) {
				tips.addAll(part);
			}
		}
		activity.showSearchTips(tips);
	}
}
