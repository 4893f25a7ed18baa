/*
 * Click handler that passes the image and text views it was built with to the activity's
 * toggleCollect.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.all.util.NetworkUtils;

final class ToggleClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;
    /**
     * These views are fixed at construction and handed to toggleCollect on each accepted click.
     */
    final ImageView imageView;
    final TextView textView;

    ToggleClickListener(MicroVideoPlayActivity activity, ImageView imageView, TextView textView) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // toggleCollect runs only when isFastClick() returns false, so repeat clicks it flags are
        // ignored.
        if (!NetworkUtils.isFastClick()) {
            this.activity.toggleCollect(this.imageView, this.textView);
        }
    }
}
