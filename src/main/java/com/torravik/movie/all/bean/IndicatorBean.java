/*
 * Keeps a selected year, month and day and derives calendar layout values from them through
 * DateUtil. The constructor and every setter end in setelse, which recomputes weekday, month
 * length, weekNumber, the row of the selected day and the leading blank count, so the getters
 * always match the latest triple.
 */
package com.torravik.movie.all.bean;

import com.torravik.movie.all.util.DateUtil;

/**
 * description:日期选择器
 */

public class IndicatorBean {
	private int weekday;
	private int selYear;
	private int selMonth;
	private int selDay;
	private int monthDays;//本月的天数
	private int weekNumber;
	private int row;
	private int selWeekFirst;//列表上面的空位

	public IndicatorBean(int selYear, int selMonth, int selDay) {
		this.selYear = selYear;
		this.selMonth = selMonth;
		this.selDay = selDay;
		// Without this call the derived fields would stay 0 until the first setter ran.
		setelse();
	}

	private void setelse() {
		weekday = (DateUtil.getWeekday(selYear, selMonth, selDay) - 1);
		monthDays = DateUtil.getMonthDays(selYear, selMonth);
		weekNumber = DateUtil.getWeekNumber(selYear, selMonth);
		// Row of the selected day when the first row is shifted by weekNumber - 1 cells: with
		// weekNumber 3, day 5 gives (5+3-2)/7 = 0 and day 6 gives 7/7 = 1.
		row = (selDay + weekNumber - 2) / 7;
		// Only the first row keeps the leading offset; with weekNumber 3 a day in row 0 yields
		// selWeekFirst 2, any later row yields 0.
		if (row == 0) {//如果第一行
			selWeekFirst = (weekNumber - 1);
		} else {
			selWeekFirst = 0;
		}
	}

	public int getMonthDays() {
		return monthDays;
	}

	public int getWeekNumber() {
		return weekNumber;
	}

	public int getRow() {
		return row;
	}

	public int getSelWeekFirst() {
		return selWeekFirst;
	}

	public int getSelDay() {
		return selDay;
	}

	public int getWeekday() {
		return weekday;
	}

	public int getSelYear() {
		return selYear;
	}

	public int getSelMonth() {
		return selMonth;
	}

	/**
	 * 设置年份
	 */
	public void setSelYear(int selYear) {
		this.selYear = selYear;
		setelse();
	}

	/**
	 * 设置月份
	 */
	public void setSelMonth(int selMonth) {
		// Setting month and then day runs setelse twice, and the first run combines the new month
		// with the old day.
		this.selMonth = selMonth;
		setelse();
	}

	/**
	 * 设置日
	 */
	public void setSelDay(int selDay) {
		this.selDay = selDay;
		setelse();
	}

	@Override
	public String toString() {
		return "IndicatorBean{" +
				"weekday=" + weekday +
				", selYear=" + selYear +
				", selMonth=" + selMonth +
				", selDay=" + selDay +
				", monthDays=" + monthDays +//本月的天数
				", weekNumber=" + weekNumber +
				", row=" + row +
				", selWeekFirst=" + selWeekFirst +//列表上面的空位
				'}';
	}
}
