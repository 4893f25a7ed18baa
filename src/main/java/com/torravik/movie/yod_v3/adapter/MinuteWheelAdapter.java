/*
 * Feeds 60 two-digit minute entries to a wheel; getCurrentIndex returns the current minute as the
 * index to start on.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;

import com.torravik.movie.yod_v3.widget.ItemsAdapter;

import java.util.Calendar;

/**
 * 提醒的分（00 到 59）；打开时停在现在这一分。
 */
public class MinuteWheelAdapter implements ItemsAdapter {

	public MinuteWheelAdapter(Context context) {
	}

	public int getCurrentIndex() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	public String getValue(int index) {
		// The index is the minute itself, e.g. 5 gives "05".
		return String.format("%02d", index);
	}

	@Override
	public int getItemsCount() {
		return 60;
	}

	@Override
	public CharSequence getItemText(int index) {
		return getValue(index) + "分";
	}
}
