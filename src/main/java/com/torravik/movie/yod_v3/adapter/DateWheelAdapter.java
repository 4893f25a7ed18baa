/*
 * Supplies 41 day entries to a wheel, running from 10 days before the given day to 30 days after
 * it, all counted from a start date fixed at construction.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;

import com.torravik.movie.yod_v3.widget.ItemsAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 提醒日期的滚轮：从给定那天的前 10 天到后 30 天，第 10 项就是那一天（"今天"）。
 */
public class DateWheelAdapter implements ItemsAdapter {

	private static final int DAYS_BEFORE = 10;
	private static final int DAYS_AFTER = 30;
	private final Calendar start;

	public DateWheelAdapter(Context context, Calendar today) {
		// The clone lets start be shifted without changing the caller's calendar.
		start = (Calendar) today.clone();
		start.add(Calendar.DAY_OF_MONTH, -DAYS_BEFORE);
	}

	public Date getDate(int index) {
		Calendar c = (Calendar) start.clone();
		c.add(Calendar.DAY_OF_MONTH, index);
		return c.getTime();
	}

	@Override
	public int getItemsCount() {
		// 10 + 1 + 30 = 41 entries; index 10 is the given day itself.
		return DAYS_BEFORE + 1 + DAYS_AFTER;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index == DAYS_BEFORE) {
			return "今天";
		}
		// Every other day shows its month, day and short weekday in Chinese.
		return new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA).format(getDate(index));
	}
}
