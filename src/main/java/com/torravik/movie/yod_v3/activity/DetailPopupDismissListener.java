/*
 * Restores the title bar's menu icon whenever the classic-line detail popup closes.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

import com.torravik.movie.yod_v3.R;

/** 经典台词详情的菜单收起（也包括点在菜单外）：标题栏的菜单图标复原 */
class DetailPopupDismissListener implements PopupWindow.OnDismissListener {

	private final ClassicLineDetailActivity activity;

	DetailPopupDismissListener(ClassicLineDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// Runs however the popup closed, so the icon never stays in its open state.
		activity.iv_title_right.setImageResource(R.drawable.yod_share_selector_3);
	}
}
