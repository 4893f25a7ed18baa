/*
 * Adapts an ItemsAdapter to WheelAdapterView by wrapping each item's text in a centred,
 * single-line, white TextView.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Turns the texts of an {@link ItemsAdapter} into centred text rows for a wheel.
 */
public class WheelItemsAdapter implements WheelAdapterView {

	private final Context context;
	private final ItemsAdapter items;

	public WheelItemsAdapter(Context context, ItemsAdapter items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.getItemsCount();
	}

	@Override
	public View getItem(int index, ViewGroup parent) {
		// A new TextView on every call; the wheel requests views again whenever its current item
		// changes.
		TextView text = new TextView(context);
		text.setText(items.getItemText(index));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, unlike the text size, which is in sp.
		text.setPadding(0, 12, 0, 12);
		// One line per item keeps rows of the same text size equal in height.
		text.setLines(1);
		return text;
	}
}
