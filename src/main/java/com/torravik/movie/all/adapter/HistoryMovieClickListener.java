/*
 * Callback receiving the position of a tapped or toggled history movie row.
 */
package com.torravik.movie.all.adapter;

public interface HistoryMovieClickListener {
    void onSelected(int position);
}
