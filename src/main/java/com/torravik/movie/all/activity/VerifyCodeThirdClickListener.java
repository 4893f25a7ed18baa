/*
 * Third debounced listener from VerifyCodeActivity's view binder; DebouncingOnClickListener
 * filters rapid repeats and doClick forwards the view to the activity's onClick.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VerifyCodeThirdClickListener extends DebouncingOnClickListener {
    final VerifyCodeActivity$$ViewBinder binder;
    final VerifyCodeActivity activity;

    VerifyCodeThirdClickListener(VerifyCodeActivity$$ViewBinder binder, VerifyCodeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
