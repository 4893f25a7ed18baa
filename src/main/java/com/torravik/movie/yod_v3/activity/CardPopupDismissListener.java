/*
 * Re-enables the menu button whenever the popup closes, whichever way it was closed.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

/** 台词卡片的菜单收起：菜单按钮恢复可点 */
class CardPopupDismissListener implements PopupWindow.OnDismissListener {

	private final ClassicLineCardActivity activity;

	CardPopupDismissListener(ClassicLineCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// The button is looked up by id on each dismiss rather than held in a field.
		activity.findViewById(com.torravik.movie.yod_v3.R.id.ib_card_popwindow).setEnabled(true);
	}
}
