/*
 * Tracks the visible range while AllCommentsActivity scrolls and asks for the next page once
 * scrolling stops at the bottom.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 全部评论滚到底时取下一页（还有页、上一页已到时）。
 */
class CommentScrollListener implements AbsListView.OnScrollListener {

	private final AllCommentsActivity activity;

	CommentScrollListener(AllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All four must hold: scrolling has stopped, the last visible row is the last item, more
		// pages exist, and no later page is pending. curPage 2 with pendingPage 2 loads page 3.
		if (scrollState == SCROLL_STATE_IDLE && activity.lastIndex >= activity.itemCount - 1
				&& activity.curPage < activity.totalPage && activity.pendingPage <= activity.curPage) {
			activity.footerView.setVisibility(View.VISIBLE);
			// pendingPage is set before loading, so a second idle event cannot request the same
			// page.
			activity.pendingPage = activity.curPage + 1;
			activity.loadComments(activity.pendingPage);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row: a first row of 10 with 8 visible gives 17.
		activity.lastIndex = firstVisibleItem + visibleItemCount - 1;
		activity.itemCount = totalItemCount;
	}
}
