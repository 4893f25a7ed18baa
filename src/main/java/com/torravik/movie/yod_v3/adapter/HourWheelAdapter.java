/*
 * Feeds 24 two-digit hour entries to a wheel; getCurrentIndex returns the current hour as the
 * index to start on.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;

import com.torravik.movie.yod_v3.widget.ItemsAdapter;

import java.util.Calendar;

/**
 * 提醒的时（00 到 23）；打开时停在现在这一时。
 */
public class HourWheelAdapter implements ItemsAdapter {

	public HourWheelAdapter(Context context) {
	}

	public int getCurrentIndex() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public String getValue(int index) {
		// The index is the hour itself, e.g. 7 gives "07".
		return String.format("%02d", index);
	}

	@Override
	public int getItemsCount() {
		return 24;
	}

	@Override
	public CharSequence getItemText(int index) {
		return getValue(index) + "时";
	}
}
