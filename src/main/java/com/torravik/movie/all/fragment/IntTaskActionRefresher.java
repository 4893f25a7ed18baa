/*
 * Runnable posted to the UI thread that redraws the buffer fragment's adapter after a start
 * request.
 */
package com.torravik.movie.all.fragment;

final class IntTaskActionRefresher implements Runnable {
    final IntTaskActionCallback callback;

    IntTaskActionRefresher(final IntTaskActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.fragment.adapter.notifyDataSetChanged();
    }
}
