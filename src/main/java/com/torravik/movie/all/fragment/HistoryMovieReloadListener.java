package com.torravik.movie.all.fragment;

import com.torravik.movie.all.view.NoNetView;

/**
 * Reloads the list after a network error (operation "1", no ids).
 */
final class HistoryMovieReloadListener implements NoNetView.OnReloadListaner {
    final HistoryMovieFragment fragment;

    HistoryMovieReloadListener(HistoryMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void reload() {
        fragment.requestHistory("1", "");
    }
}
