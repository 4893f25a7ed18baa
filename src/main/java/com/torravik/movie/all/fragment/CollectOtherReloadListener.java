/*
 * Each tap calls the fragment's requestList with the same fixed arguments. Nothing is kept between
 * taps, so every tap sends a fresh request.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

/**
 * Retry tap on the no-network view: asks for the list again ("1" lists, no ids).
 */
final class CollectOtherReloadListener implements View.OnClickListener {
    final CollectOtherFragment fragment;

    CollectOtherReloadListener(CollectOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestList("1", "");
    }
}
