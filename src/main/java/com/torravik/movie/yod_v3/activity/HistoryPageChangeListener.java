/*
 * Syncs state when the history pager changes page. It records the page in currentTab and position
 * and checks the matching tab: 0 is movies, any other page is others. It then refreshes the empty
 * view and the edit button.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 观看记录翻页：记下当前页，勾上并点亮它的标签，按这一页有没有记录启用编辑按钮。
 */
class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {

	private final MyHistoryActivity activity;

	HistoryPageChangeListener(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentTab = position;
		activity.position = position;
		if (position == 0) {
			activity.movieTab.setChecked(true);
			activity.showMovieTab();
		} else {
			activity.otherTab.setChecked(true);
			activity.showOtherTab();
		}
		// This runs after currentTab is set, because showCount picks its list by currentTab.
		HistoryResultCallback.showCount(activity);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
