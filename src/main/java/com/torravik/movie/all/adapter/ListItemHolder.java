/*
 * View holder for MovieListAdapter rows. The row's views sit in public fields for the adapter to
 * fill, and the holder keeps a reference to the adapter that owns it.
 */
package com.torravik.movie.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ListItemHolder {
    public LinearLayout userLayout;
    public TextView nameView, statusView, countView, timeView,  popularityView;
    public ImageView posterView, badgeView;
    public TextView titleView, descView;
    public View divider, actionView;
    public LinearLayout infoLayout;
    public View footerView;
    final MovieListAdapter owner;

    /**
     * Private, so instances are built through the package-visible overload, which ignores its byte
     * argument.
     */
    private ListItemHolder(MovieListAdapter owner1) {
        owner = owner1;
    }

    // Package-visible entry point used by the owning adapter.
    ListItemHolder(MovieListAdapter owner1, byte unused) {
        this(owner1);
    }

}
