package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 经典台词详情翻页：记下当前页，菜单的收藏状态换成这一页台词的。
 */
class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final ClassicLineDetailActivity lines;

	DetailPageChangeListener(ClassicLineDetailActivity activity) {
		this.lines = activity;
	}

	@Override
	public void onPageSelected(int position) {
		lines.currentPosition = position;
		if (lines.classicLines != null) {
			lines.storeStatus = "" + lines.classicLines.get(position).storeStatus;
			lines.updateStatus(lines.storeStatus);
		}
	}
}
