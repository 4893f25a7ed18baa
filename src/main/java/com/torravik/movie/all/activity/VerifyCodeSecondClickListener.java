/*
 * Debounced ButterKnife listener created by VerifyCodeActivity's view binder; like the first and
 * third ones it hands each accepted click and its view to the activity's onClick.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VerifyCodeSecondClickListener extends DebouncingOnClickListener {
    final VerifyCodeActivity$$ViewBinder binder;
    final VerifyCodeActivity activity;

    VerifyCodeSecondClickListener(VerifyCodeActivity$$ViewBinder binder, VerifyCodeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
