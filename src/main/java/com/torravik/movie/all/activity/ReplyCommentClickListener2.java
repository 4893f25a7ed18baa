/*
 * Connects one bound view of ReplyCommentActivity to its shared onClick, with ButterKnife's base
 * class filtering out quick repeat taps.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReplyCommentClickListener2 extends DebouncingOnClickListener {
    final ReplyCommentActivity$$ViewBinder binder;
    final ReplyCommentActivity target;

    ReplyCommentClickListener2(ReplyCommentActivity$$ViewBinder binder, ReplyCommentActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // onClick receives the clicked view and must tell this view apart from the others.
        this.target.onClick(view);
    }
}
