/*
 * Updates the artist photo pager's page counter and indicator dots whenever a page is selected.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.vo.WeeklyMvDetailVo.CommonHolistIM;

import java.util.List;

/** 艺人图集：翻页后更新序号和底部的点（当前页的点高亮） */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final ArtistPhotoActivity activity;
	private final List<CommonHolistIM> data;

	PageChangeListener(ArtistPhotoActivity activity, List<CommonHolistIM> data, int dotSize) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based, so the first of 12 photos shows "1 / 12".
		activity.pageIndexText.setText(position + 1 + " / " + data.size());
		// Every child of the indicator layout is reset, so only the dot at the selected position
		// gets the highlighted background.
		for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
			activity.indicatorLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.refresh_arrow : R.drawable.corner_white_2);
		}
	}
}
