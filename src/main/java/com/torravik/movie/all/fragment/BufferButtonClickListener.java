/*
 * Sends clicks on a bound view to BufferFragment.onBtnClick, using ButterKnife's debouncing base
 * class to suppress rapid repeat clicks.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BufferButtonClickListener extends DebouncingOnClickListener {
    final BufferFragment$$ViewBinder binder;
    final BufferFragment target;

    BufferButtonClickListener(final BufferFragment$$ViewBinder binder, final BufferFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void doClick(final View view) {
        this.target.onBtnClick(view);
    }
}
