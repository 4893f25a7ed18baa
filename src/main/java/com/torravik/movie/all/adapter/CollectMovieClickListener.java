/*
 * Callback receiving the position of a tapped or toggled collected movie row.
 */
package com.torravik.movie.all.adapter;

public interface CollectMovieClickListener {
    void onSelected(int position);
}
