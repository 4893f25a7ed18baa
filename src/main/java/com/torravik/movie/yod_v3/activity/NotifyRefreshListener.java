/*
 * On pull-down, resets paging to the first page (pageIndex 1, currentPage 0, lastMsgId "0") and
 * hands control to onNoMorePages. onLoadNextPage does nothing here.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.refreshlistview.PullToRefreshListView;

/**
 * 下拉：从第 1 页重新加载；滑到底的翻页由 NotifyLoadMoreListener 处理。
 */
class NotifyRefreshListener implements PullToRefreshListView.OnRefreshListener {

	private final NotifyMessageActivity activity;

	NotifyRefreshListener(NotifyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.currentPage = 0;
		activity.lastMsgId = "0";
		activity.onNoMorePages();
	}

	@Override
	public void onLoadNextPage() {
	}
}
