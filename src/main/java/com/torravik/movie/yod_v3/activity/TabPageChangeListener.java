/*
 * Keeps AllRecommendCommentActivity's selectedTab and its two tab buttons in step with the swiped
 * page, so TabRetryListener reloads the page that is actually shown.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 全部推荐评论翻页：记下当前页，对应的标签选中。
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final AllRecommendCommentActivity activity;

	TabPageChangeListener(AllRecommendCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectedTab = position;
		// A position past 1 would uncheck both tabs.
		activity.firstTab.setChecked(position == 0);
		activity.secondTab.setChecked(position == 1);
	}
}
