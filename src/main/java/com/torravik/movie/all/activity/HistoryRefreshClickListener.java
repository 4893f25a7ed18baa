/*
 * Click handler that reloads the history screen by calling requestHistory with "1" and an empty
 * second argument.
 */
package com.torravik.movie.all.activity;

import android.view.View;

final class HistoryRefreshClickListener implements View.OnClickListener {
    final HistoryActivity activity;

    HistoryRefreshClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestHistory("1", "");
    }
}
