/*
 * Supplies the year, month, or day options of the birthday dropdown as centered white-on-dark
 * rows. Each row is as tall as the anchor field, so the list lines up with the field that opened
 * it.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 生日的下拉选项（年、月或日，type 1/2/3），每项一行文字，行高与被点的那一栏相同。
 */
class DateOptionsAdapter extends BaseAdapter {

	private final EditBirthdayActivity activity;
	private final View anchor;
	private final String[] options;

	DateOptionsAdapter(EditBirthdayActivity activity, int type, View anchor, String[] options) {
		this.activity = activity;
		this.anchor = anchor;
		// A null options array becomes an empty one, so getCount returns 0 instead of throwing.
		this.options = options == null ? new String[0] : options;
	}

	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		// Items are Strings, which is what DayItemClickListener casts them to.
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused only when they are TextViews; otherwise a new TextView is
		// created.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				Math.max(anchor.getHeight(), 1) > 1 ? anchor.getHeight() : AbsListView.LayoutParams.WRAP_CONTENT));
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(0xFF333333);
		text.setTextColor(0xFFFFFFFF);
		text.setText(options[position]);
		return text;
	}
}
