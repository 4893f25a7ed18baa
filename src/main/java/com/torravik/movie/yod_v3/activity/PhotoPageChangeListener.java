/*
 * After each page turn, rewrites the position label, recolours the dot row and sets the activity's
 * operateType from the new item's storeStatus.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

import java.util.List;

/** 海报/壁纸：翻页后更新序号、底部的点（当前页的点高亮）和这一张的点赞状态 */
final class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final MovieDetailPhotoCardActivity activity;
	private final List<PhotoItem> list;

	PhotoPageChangeListener(MovieDetailPhotoCardActivity activity, List<PhotoItem> list, int dotSize) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onPageSelected(int position) {
		// The label is 1-based: position 2 in a list of 5 items shows "3 / 5".
		activity.pageIndicator.setText(position + 1 + " / " + list.size());
		// Loops over the actual child count, so if the dot row is shorter than the list, later
		// pages have no dot to highlight.
		for (int i = 0; i < activity.dotContainer.getChildCount(); i++) {
			activity.dotContainer.getChildAt(i).setBackgroundResource(i == position ? 2130838209 : 2130837840);
		}
		activity.operateType = list.get(position).storeStatus == 1 ? "0" : "1";
	}
}
