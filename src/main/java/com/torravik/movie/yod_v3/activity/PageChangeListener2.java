/*
 * Keeps the photo page's indicator dots and thumbnail gallery in step with the pager's selected
 * page.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

import com.torravik.movie.yod_v3.R;

/** 剧照/壁纸/表情：翻页后底部的点和缩略图条跟着选中这一张 */
final class PageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {

	private final MovieDetailPhotoActivity activity;

	PageChangeListener2(MovieDetailPhotoActivity activity, int screenWidth, int galleryTopOffset) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Each dot is reset on every change, so exactly the dot at the new position carries the
		// selected background.
		for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
			activity.indicatorLayout.getChildAt(i).setBackgroundResource(
					i == position ? R.drawable.slide_footer_select_bg : R.drawable.slide_footer_bg);
		}
		// The gallery view and its adapter are both given the new position.
		activity.galleryView.selectPosition(position);
		activity.galleryAdapter.setSelectedPosition(position);
	}
}
