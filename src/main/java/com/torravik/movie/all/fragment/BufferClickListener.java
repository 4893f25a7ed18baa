/*
 * Butter Knife click handler that forwards each click on a bound view to
 * BufferFragment.onBtnClick; DebouncingOnClickListener drops clicks that arrive in quick
 * succession.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BufferClickListener extends DebouncingOnClickListener {
    final BufferFragment$$ViewBinder binder;
    final BufferFragment fragment;

    BufferClickListener(BufferFragment$$ViewBinder binder, BufferFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onBtnClick(view);
    }
}
