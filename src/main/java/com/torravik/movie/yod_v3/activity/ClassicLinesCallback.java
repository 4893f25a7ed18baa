/*
 * Merges a fetched page into the static ClassicLineActivity.classicLines and updates the paging
 * state the load-more listener reads.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.ClassicLinesAllVo;

/**
 * 一页经典台词（classicLinesUrl）的结果：第一页换掉列表，后面的页接在末尾；记下还有没有下一页。
 */
class ClassicLinesCallback extends ResultCallback<ClassicLinesAllVo> {

	private final ClassicLineActivity activity;

	ClassicLinesCallback(ClassicLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ClassicLinesAllVo result, ResultCode code) {
		// The spinner stops before any check, so it never hangs, even on failure.
		activity.refreshListView.onRefreshComplete();
		activity.showLoading = false;
		if (code != ResultCode.Success || result == null || result.list == null) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		// loading marks a first-page load, and only then is the old list cleared; a failed load
		// returns earlier and leaves the shown list intact.
		if (activity.loading) {
			ClassicLineActivity.classicLines.clear();
		}
		ClassicLineActivity.classicLines.addAll(result.list);
		activity.currentPage = result.page;
		// curPage 3 of totalPage 3 gives no more pages; a missing page object also means no more.
		activity.hasMore = result.page != null && result.page.curPage < result.page.totalPage;
		activity.adapter.notifyDataSetChanged();
	}
}
