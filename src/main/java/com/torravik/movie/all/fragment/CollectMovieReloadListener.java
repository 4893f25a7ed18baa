/*
 * Keeps its fragment and repeats the same requestList call on every tap, so each tap sends a new
 * request.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

/**
 * Retry tap on the no-network view: asks for the list again ("1" lists, no ids).
 */
final class CollectMovieReloadListener implements View.OnClickListener {
    final CollectMovieFragment fragment;

    CollectMovieReloadListener(CollectMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestList("1", "");
    }
}
