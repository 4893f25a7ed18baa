/*
 * Holds its fragment and, on every tap, calls requestHistory with the same fixed arguments,
 * starting a new request each time.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

/**
 * Retry tap on the no-network view: asks for the list again ("1" lists, no ids).
 */
final class HistoryOtherReloadListener implements View.OnClickListener {
    final HistoryOtherFragment fragment;

    HistoryOtherReloadListener(HistoryOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestHistory("1", "");
    }
}
