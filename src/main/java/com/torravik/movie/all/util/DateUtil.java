/*
 * Calendar arithmetic for the week indicator: weekday and month-length lookups, plus a run of 14
 * consecutive days built by stepping one Calendar a day at a time.
 */
package com.torravik.movie.all.util;

import com.torravik.movie.all.bean.IndicatorBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Calendar helpers for the home week indicator. Months are 0-based, as in Calendar.MONTH.
 */
public final class DateUtil {

    /**
     * The day of the week, Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
     */
    public static int getWeekday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day and the other fields that getInstance fills with the
        // current moment.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // For example, month 1 gives 28 or 29 depending on the leap year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day of the week of the month's first day (1 = Sunday).
     */
    public static int getWeekNumber(int year, int month) {
        return getWeekday(year, month, 1);
    }

    /**
     * Two weeks of days, Sunday to Saturday: last week's, then the one holding the given day, so
     * the given day stands at its weekday + 7.
     */
    public static ArrayList<IndicatorBean> getIndicatorDays(IndicatorBean selected) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selected.getSelYear(), selected.getSelMonth(), selected.getSelDay());
        // Steps back weekday + 7 days, and Calendar carries across months and years. If
        // getWeekday() is 3, the start is 10 days earlier and the selected day lands at index 10.
        calendar.add(Calendar.DAY_OF_MONTH, -(selected.getWeekday() + 7));
        ArrayList<IndicatorBean> days = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            days.add(new IndicatorBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Now, in milliseconds: what the tabs store as their last refresh time.
     */
    public static long getCurrentTime() {
        // Pairs with NetworkUtils.isRefreshDue, which compares against this same clock.
        return System.currentTimeMillis();
    }
}
