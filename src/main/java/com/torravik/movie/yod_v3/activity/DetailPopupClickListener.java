/*
 * Closes the classic-line detail popup menu when its close item is tapped.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 经典台词详情菜单的关闭一项：收起菜单 */
class DetailPopupClickListener implements View.OnClickListener {

	private final ClassicLineDetailActivity activity;

	DetailPopupClickListener(ClassicLineDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismissing also runs the popup's dismiss listener, if one is set.
		activity.popupWindow.dismiss();
	}
}
