/*
 * Callback receiving the position of a tapped or toggled non-movie history row.
 */
package com.torravik.movie.all.adapter;

public interface HistoryOtherClickListener {
    void onSelected(int position);
}
