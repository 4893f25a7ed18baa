/*
 * Feeds a list view one TextView per MenuItem, showing its title and description. The row at
 * selectedPosition is drawn in the highlight colour and every other row in white.
 */
package com.torravik.player.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the content menu: title and count, the current play type highlighted.
 */
class MenuAdapter extends BaseAdapter {
	private final Context context;
	private final List<MenuItem> items;
	/**
	 * A value of -1 matches no row, so nothing is highlighted until MenuItemClickListener sets a
	 * position.
	 */
	int selectedPosition = -1;

	MenuAdapter(Context context, List<MenuItem> items, PlayerMenuActivity activity) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is already a TextView; otherwise a new one is
		// created.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		MenuItem item = items.get(position);
		view.setText(item.title + "  " + item.desc);
		view.setPadding(16, 16, 16, 16);
		view.setTextColor(position == selectedPosition ? Color.parseColor("#00aef1") : Color.WHITE);
		return view;
	}
}
