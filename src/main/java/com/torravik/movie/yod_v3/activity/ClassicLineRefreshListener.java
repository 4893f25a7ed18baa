/*
 * Pull-down always reloads page 1. Pull-up reuses ClassicLineLoadMoreListener through a throwaway
 * instance, so both paths share one has-more check.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.refreshlistview.PullToRefreshListView;

/** 下拉刷新取第一页，上拉取下一页（还有时） */
class ClassicLineRefreshListener implements PullToRefreshListView.OnRefreshListener {

	private final ClassicLineActivity activity;

	ClassicLineRefreshListener(ClassicLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadPage(1);
	}

	@Override
	public void onLoadNextPage() {
		new ClassicLineLoadMoreListener(activity).onLoadMore();
	}
}
