/*
 * Orders HomeMovieBean items by date, earliest first, using an estimated day count.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.bean.HomeMovieBean;

import java.util.Comparator;

final class HomeMovieDateComparator implements Comparator {
    final MovieInfoFragment fragment;

    HomeMovieDateComparator(MovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // The estimate counts 365 days per year and 30 per month. For example, January 31
        // (30+31=61) and February 1 (60+1=61) of the same year compare as equal.
        final HomeMovieBean one = (HomeMovieBean) o1;
        final HomeMovieBean two = (HomeMovieBean) o2;
        // Compares by an approximate day count built from year, month and day.
        return one.year * 365 + one.month * 30 + one.day - (two.year * 365 + two.month * 30 + two.day);
    }
}
