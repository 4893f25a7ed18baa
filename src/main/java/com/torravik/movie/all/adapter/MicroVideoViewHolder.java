/*
 * Caches the child views of one micro-video row, so that getView can reuse them through the view's
 * tag.
 */
package com.torravik.movie.all.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class MicroVideoViewHolder {

    View root;
    ImageView cover;
    TextView title;
    TextView popularity;
    FrameLayout newsVideoLayout;
}
