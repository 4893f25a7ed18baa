/*
 * Callback that receives the position of a selected assort item.
 */
package com.torravik.movie.all.adapter;

public interface AssortItemClickListener {
    void onSelected(int position);
}
