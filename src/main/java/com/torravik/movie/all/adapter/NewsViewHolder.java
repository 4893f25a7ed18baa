/*
 * Caches a news row's child views so NewsAdapter can rebind a recycled row without calling
 * findViewById again.
 */
package com.torravik.movie.all.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder {
    View root;
    ImageView posterView;
    TextView titleView;
    FrameLayout videoContainer;
    TextView pastTimeView;
    TextView popularityView;
}
