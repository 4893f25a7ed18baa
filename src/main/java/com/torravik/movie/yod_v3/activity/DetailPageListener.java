/*
 * Records the selected information page so that sharing uses that page's item.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 资讯详情翻页：记下当前页（分享用它的资讯 id）。
 */
class DetailPageListener extends ViewPager.SimpleOnPageChangeListener {

	private final InformationDetailActivity activity;

	DetailPageListener(InformationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Only the index is stored; no view changes here.
		activity.currentIndex = position;
	}
}
