/*
 * Callback that receives the position of a clicked list item.
 */
package com.torravik.movie.all.adapter;

public interface OnItemClickListener {

    void onItemClick(int position);

}
