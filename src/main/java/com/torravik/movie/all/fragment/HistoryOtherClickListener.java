/*
 * Click handler that requests the "other" history again, with type "1" and an empty second
 * argument.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class HistoryOtherClickListener implements View.OnClickListener {
    final HistoryOtherFragment fragment;

    HistoryOtherClickListener(final HistoryOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.requestHistory("1", "");
    }
}
