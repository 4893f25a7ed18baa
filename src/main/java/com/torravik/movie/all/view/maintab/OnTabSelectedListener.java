/*
 * Tab indexes follow the order of MainTabLayout.TITLES, starting at 0.
 */
package com.torravik.movie.all.view.maintab;

/**
 * Told the index of the tab that was tapped, also when it is the current one.
 */
public interface OnTabSelectedListener {
    void onTabSelected(int index);
}
