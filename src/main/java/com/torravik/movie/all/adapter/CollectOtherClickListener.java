/*
 * Callback receiving the position of a tapped or toggled collected non-movie row.
 */
package com.torravik.movie.all.adapter;

public interface CollectOtherClickListener {
    void onSelected(int position);
}
