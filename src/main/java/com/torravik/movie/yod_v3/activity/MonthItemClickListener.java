/*
 * Stores the picked month, shows it with the 月 suffix in opaque white, and closes the popup.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选了月：记下并显示在那一栏（白字），收起下拉。
 */
class MonthItemClickListener implements AdapterView.OnItemClickListener {

	private final EditBirthdayActivity activity;

	MonthItemClickListener(EditBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Assumes the list's items are Strings; the raw string is what gets stored in month.
		activity.month = (String) parent.getItemAtPosition(position);
		activity.monthView.setText(activity.month + "月");
		activity.monthView.setTextColor(0xFFFFFFFF);
		activity.monthPopup.dismiss();
	}
}
