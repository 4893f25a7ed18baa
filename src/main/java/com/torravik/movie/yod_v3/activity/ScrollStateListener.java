/*
 * Dismisses the popupWindow of SettingActivity on any scroll offset; a popup that is null or not
 * showing is left alone.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.view.ScrollListener;

/**
 * 设置页滚动时收起清除缓存的弹窗。
 */
class ScrollStateListener implements ScrollListener {

	private final SettingActivity activity;

	ScrollStateListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}
}
