/*
 * Page listener for the other-user profile pager; every callback is empty, so scrolling or
 * selecting a page triggers no work.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 别人的个人中心的分页：只有一页，翻页时没有要做的事。
 */
class CenterPageChangeListener implements ViewPager.OnPageChangeListener {

	CenterPageChangeListener(PersonCenterShowOtherActivity activity) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
