/*
 * Routes clicks from a view bound through MicroVideoPlayActivity$$ViewBinder to the activity's
 * shared onClick handler.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MicroVideoClickListenerOne extends DebouncingOnClickListener{
    final MicroVideoPlayActivity$$ViewBinder binder;
    final MicroVideoPlayActivity activity;

    MicroVideoClickListenerOne( MicroVideoPlayActivity$$ViewBinder binder,MicroVideoPlayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called only after DebouncingOnClickListener lets the click through, so a second quick tap is
     * dropped.
     */
    @Override public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
