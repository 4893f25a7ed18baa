/*
 * On a page change in the other collections pager, makes the page index the current collectionType
 * and startTab. It then checks the matching tab and updates the edit button.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 其他收藏翻页：当前页就是要编辑、清空的那一组（0 高光，1 台词，2 表情），勾上它的标签，按它有没有收藏启用编辑。
 */
class PageChangeListener3 implements ViewPager.OnPageChangeListener {

	private final MyOtherCollectActivity activity;

	PageChangeListener3(MyOtherCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.collectionType = position;
		activity.startTab = position;
		(position == 0 ? activity.highLightTab : position == 1 ? activity.actorLinesTab : activity.expressionsTab)
				.setChecked(true);
		// Reuses OtherCollectionCallback's rule, so editing is disabled while the newly current
		// group is empty.
		OtherCollectionCallback.showEditButton(activity);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
