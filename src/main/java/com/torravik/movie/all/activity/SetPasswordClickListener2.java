/*
 * Relays a bound view's clicks to SetPasswordActivity.onClick, after ButterKnife's debouncing base
 * drops rapid repeat taps, leaving onClick to identify the view.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPasswordClickListener2 extends DebouncingOnClickListener {
    final SetPasswordActivity$$ViewBinder binder;
    final SetPasswordActivity target;

    SetPasswordClickListener2(SetPasswordActivity$$ViewBinder binder, SetPasswordActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
