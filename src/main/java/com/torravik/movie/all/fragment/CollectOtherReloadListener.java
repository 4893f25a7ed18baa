package com.torravik.movie.all.fragment;

import com.torravik.movie.all.view.NoNetView;

/**
 * Reloads the list after a network error (operation "1", no ids).
 */
final class CollectOtherReloadListener implements NoNetView.OnReloadListaner {
    final CollectOtherFragment fragment;

    CollectOtherReloadListener(CollectOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void reload() {
        fragment.requestList("1", "");
    }
}
