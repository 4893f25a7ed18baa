/*
 * Click handler that requests the movie history again, with type "1" and an empty second argument.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class HistoryMovieClickListener implements View.OnClickListener {
    final HistoryMovieFragment fragment;

    HistoryMovieClickListener(final HistoryMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.requestHistory("1", "");
    }
}
