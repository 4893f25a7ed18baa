/*
 * Click handler that requests the movie collect list again, with type "1" and an empty second
 * argument.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class CollectMovieClickListener implements View.OnClickListener {
    final CollectMovieFragment fragment;

    CollectMovieClickListener(final CollectMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.requestList("1", "");
    }
}
