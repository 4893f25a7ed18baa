/*
 * Click listener created with SubjectListActivity's view binder; ButterKnife's
 * DebouncingOnClickListener drops clicks arriving too close together, and each accepted click is
 * forwarded with its view to the activity's onClick.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubjectListBinderClickListener extends DebouncingOnClickListener {
    final SubjectListActivity$$ViewBinder binder;
    final SubjectListActivity activity;

    SubjectListBinderClickListener(SubjectListActivity$$ViewBinder binder, SubjectListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
