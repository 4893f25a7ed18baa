/*
 * ButterKnife click listener that hands the clicked view to PlayDetailActivity.onClick. Rapid
 * repeat clicks are filtered by its debouncing base class.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PlayDetailClickListener11 extends DebouncingOnClickListener {
    final PlayDetailActivity$$ViewBinder binder;

    final PlayDetailActivity activity;

    PlayDetailClickListener11(PlayDetailActivity$$ViewBinder binder, PlayDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
