/*
 * Decides whether scrolling to the bottom fetches another page or just stops the spinner.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.refreshlistview.PullToRefreshListView;

/** 滚到底取下一页（还有时），否则收起加载 */
class ClassicLineLoadMoreListener implements PullToRefreshListView.OnLoadMoreListener {

	private final ClassicLineActivity activity;

	ClassicLineLoadMoreListener(ClassicLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// currentPage stays null until a page has loaded; otherwise the next page is curPage + 1,
		// so curPage 2 loads page 3. In every other case message 0 ends the spinner.
		if (activity.hasMore && activity.currentPage != null) {
			activity.loadPage(activity.currentPage.curPage + 1);
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
