package com.torravik.movie.all.fragment;

import com.torravik.movie.all.view.NoNetView;

/**
 * Reloads the list after a network error (operation "1", no ids).
 */
final class HistoryOtherReloadListener implements NoNetView.OnReloadListaner {
    final HistoryOtherFragment fragment;

    HistoryOtherReloadListener(HistoryOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void reload() {
        fragment.requestHistory("1", "");
    }
}
