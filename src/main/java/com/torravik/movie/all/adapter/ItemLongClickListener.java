/*
 * Long-click listener for MovieTypeAdapter items that reads the holder's itemView and does nothing
 * else with it. Returning true consumes the long press, so no ordinary click follows it.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final MovieTypeAdapter outer;
    final AssortViewHolder holder;
    final int  position;

    ItemLongClickListener(MovieTypeAdapter adapter, AssortViewHolder holder, int position) {
        this.outer = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(final View v) {
        View itemView = holder.itemView;
        return true;
    }
}
