/*
 * ButterKnife click listener that forwards each clicked view to the activity's onBindClick. Its
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyPagerBindClickListener extends DebouncingOnClickListener {
    final MyPagerFragmentsActivity$$ViewBinder binder;

    final MyPagerFragmentsActivity activity;

    MyPagerBindClickListener(MyPagerFragmentsActivity$$ViewBinder binder,
                             MyPagerFragmentsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onBindClick(v);
    }
}
