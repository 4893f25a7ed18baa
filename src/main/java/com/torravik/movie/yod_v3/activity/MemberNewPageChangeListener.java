/*
 * Keeps the tabs in step with swiping: page 0 checks the first tab and any other page checks the
 * second.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 会员中心翻页时选中对应的 tab。
 */
class MemberNewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final MemberCenterNewActivity activity;

	MemberNewPageChangeListener(MemberCenterNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		(position == 0 ? activity.firstTab : activity.secondTab).setChecked(true);
	}
}
