/*
 * Caches the views of one non-movie history row. HistoryOtherAdapter fills it when inflating a row
 * and keeps it as the row's tag for reuse.
 */
package com.torravik.movie.all.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HistoryOtherHolder {

    public RelativeLayout itemLayout;
    public ImageView checkIcon;
    public ImageView movieImage;
    public ImageView playIcon;
    public TextView nameView;
    public TextView timeView;
    final HistoryOtherAdapter adapter;

    HistoryOtherHolder(HistoryOtherAdapter adapter) {
        this.adapter = adapter;
    }
}
