/*
 * Plain holder whose view fields are assigned from outside after construction. Only the adapter
 * reference is fixed when the holder is created.
 */
package com.torravik.movie.all.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder of the movie collection list, kept in the view tag.
 */
final class CollectMovieHolder {

    public RelativeLayout itemLayout;
    public ImageView checkIcon;
    public ImageView movieImage;
    public TextView cnNameView;
    public TextView enNameView;
    public TextView releaseTimeView;
    public TextView movieTimeView;
    public TextView assortView;
    final CollectMovieAdapter adapter;

    CollectMovieHolder(CollectMovieAdapter adapter) {
        this.adapter = adapter;
    }
}
