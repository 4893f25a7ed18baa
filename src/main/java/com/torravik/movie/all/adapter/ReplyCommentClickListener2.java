/*
 * Tap handler that asks the owning ReplyCommentActivity to open its comment input in REPLY mode.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType2;

final class ReplyCommentClickListener2 implements View.OnClickListener {
    final ReplyCommentAdapter adapter;

    ReplyCommentClickListener2(ReplyCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.showCommentInput(CommentActionType2.REPLY);
    }
}
