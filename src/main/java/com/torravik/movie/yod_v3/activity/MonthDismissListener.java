/*
 * Shows the month field again whenever the month popup closes.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 月的下拉收起时，那一栏重新显示出来。
 */
class MonthDismissListener implements PopupWindow.OnDismissListener {

	private final EditBirthdayActivity activity;

	MonthDismissListener(EditBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.monthView.setVisibility(View.VISIBLE);
	}
}
