/*
 * Restores the year field when the year dropdown closes, making EditBirthdayActivity's yearView
 * visible again whichever way the popup was dismissed.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 年的下拉收起时，那一栏重新显示出来。
 */
class YearDismissListener implements PopupWindow.OnDismissListener {

	private final EditBirthdayActivity activity;

	YearDismissListener(EditBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.yearView.setVisibility(View.VISIBLE);
	}
}
