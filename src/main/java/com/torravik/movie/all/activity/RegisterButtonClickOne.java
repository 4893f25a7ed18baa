/*
 * Butter Knife debounced click binding that forwards each accepted click to
 * RegisterActivity.onClick with the clicked view. The stored binder is not used.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 final class RegisterButtonClickOne extends DebouncingOnClickListener {
    final RegisterActivity target;
    final RegisterActivity$$ViewBinder binder;

    RegisterButtonClickOne(RegisterActivity$$ViewBinder binder, RegisterActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onClick(view);
    }
}
