/*
 * Click handler for the reply control. A logged-out user goes to LoginActivity, and a logged-in
 * user gets the comment input opened in COMMENT mode with a null target comment.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.util.NetworkUtils;

final class ReplyClickListener implements View.OnClickListener {

    final MicroVideoPlayAdapter adapter;

    ReplyClickListener(MicroVideoPlayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isLoggedIn(adapter.activity)) {
            LoginActivity.start(adapter.activity);
        } else {
            adapter.activity.showCommentInput(CommentActionType.COMMENT, null);
        }
    }
}
