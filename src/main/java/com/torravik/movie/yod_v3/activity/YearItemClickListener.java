/*
 * Handles a pick from the year list: it stores the chosen item in the activity's year field, shows
 * it with a suffix in white on yearView, and closes yearPopup.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选了年：记下并显示在那一栏（白字），收起下拉。
 */
class YearItemClickListener implements AdapterView.OnItemClickListener {

	private final EditBirthdayActivity activity;

	YearItemClickListener(EditBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the list's adapter to hold Strings.
		activity.year = (String) parent.getItemAtPosition(position);
		activity.yearView.setText(activity.year + "年");
		activity.yearView.setTextColor(0xFFFFFFFF);
		activity.yearPopup.dismiss();
	}
}
