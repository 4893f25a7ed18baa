/*
 * Forwards every page selection to all the listeners the main screen registered, then refreshes
 * the personal tab when page 4 is selected.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 主页翻页：通知各页的 PageListener；翻到个人中心时刷新个人标签。
 */
class MainFirstPagerListener implements ViewPager.OnPageChangeListener {

	private final SecondActivity2 activity;

	MainFirstPagerListener(SecondActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		for (PageListener l : activity.pageListeners) {
			l.onPageSelected(position);
		}
		// Index 4 is the personal centre page in the pager's order; if pages are reordered, this
		// number must change with them.
		if (position == 4) {
			activity.refreshPersonalTab();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
