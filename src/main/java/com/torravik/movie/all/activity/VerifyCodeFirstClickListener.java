/*
 * One of three alike debounced click listeners from VerifyCodeActivity's view binder; every
 * accepted click is passed, with its view, to the activity's onClick.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VerifyCodeFirstClickListener extends DebouncingOnClickListener {
    final VerifyCodeActivity$$ViewBinder binder;
    final VerifyCodeActivity activity;

    VerifyCodeFirstClickListener(VerifyCodeActivity$$ViewBinder binder, VerifyCodeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
