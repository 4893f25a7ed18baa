/*
 * Runnable posted to the UI thread that redraws the buffer fragment's adapter after a pause
 * request.
 */
package com.torravik.movie.all.fragment;

final class TaskActionRefresher implements Runnable {
    final TaskActionCallback callback;

    TaskActionRefresher(final TaskActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.fragment.adapter.notifyDataSetChanged();
    }
}
