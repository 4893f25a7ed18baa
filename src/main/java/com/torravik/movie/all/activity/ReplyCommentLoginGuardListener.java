/*
 * A click handler that reloads the comments through ReplyCommentActivity.reloadComments, unless
 * NetworkUtils reports the click as a fast double click, which is then ignored.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.torravik.movie.all.util.NetworkUtils;

final class ReplyCommentLoginGuardListener implements View.OnClickListener {
    private final ReplyCommentActivity activity;

    ReplyCommentLoginGuardListener(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isFastDoubleClick()) ReplyCommentActivity.reloadComments(activity);
    }
}
