/*
 * Records the chosen day on EditBirthdayActivity, shows it in the day field, and closes the day
 * popup.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选了日：记下并显示在那一栏（白字），收起下拉。
 */
class DayItemClickListener implements AdapterView.OnItemClickListener {

	private final EditBirthdayActivity activity;

	DayItemClickListener(EditBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter, which holds Strings, so the cast holds for
		// DateOptionsAdapter lists.
		activity.day = (String) parent.getItemAtPosition(position);
		activity.dayView.setText(activity.day + "日");
		// The field turns white, marking that a value has been chosen.
		activity.dayView.setTextColor(0xFFFFFFFF);
		// Dismissing runs any dismiss listener set on the popup after these updates.
		activity.dayPopup.dismiss();
	}
}
