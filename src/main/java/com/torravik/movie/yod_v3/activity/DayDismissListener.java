/*
 * Shows the day field again when its dropdown popup closes.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 日的下拉收起时，那一栏重新显示出来。
 */
class DayDismissListener implements PopupWindow.OnDismissListener {

	private final EditBirthdayActivity activity;

	DayDismissListener(EditBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// Fires on every dismissal, including a tap outside the popup, so the field never stays
		// hidden.
		activity.dayView.setVisibility(View.VISIBLE);
	}
}
