/*
 * Handles reaching the bottom of the message list. It sets the requested page to one after the
 * current page and hands control to the activity's onNoMorePages.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.refreshlistview.PullToRefreshListView;

/**
 * 滑到底：还有下一页就加载它，否则显示列表底部。
 */
class NotifyLoadMoreListener implements PullToRefreshListView.OnLoadMoreListener {

	private final NotifyMessageActivity activity;

	NotifyLoadMoreListener(NotifyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex = activity.currentPage + 1;
		activity.onNoMorePages();
	}
}
