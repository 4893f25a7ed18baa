/*
 * Cancel entry of ClassicLineCardActivity's card menu; dismissing the popup also runs its dismiss
 * listener, if one is set.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 台词卡片菜单的"取消"：收起菜单 */
class CardPopupClickListener implements View.OnClickListener {

	private final ClassicLineCardActivity activity;

	CardPopupClickListener(ClassicLineCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
