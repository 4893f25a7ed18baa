/*
 * Click handler for a comment's option control. A logged-out user is routed to LoginActivity, and
 * a logged-in user gets the comment input opened in COMMENT_OPTION mode targeting the bound
 * comment.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.util.NetworkUtils;

final class CommentOptionClickListener implements View.OnClickListener {

    /**
     * The comment captured at bind time, passed unchanged to showCommentInput.
     */
    final Comment comment;
    final MicroVideoPlayAdapter adapter;

    CommentOptionClickListener(MicroVideoPlayAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isLoggedIn(adapter.activity)) {
            LoginActivity.start(adapter.activity);
        } else {
            adapter.activity.showCommentInput(CommentActionType.COMMENT_OPTION, comment);
        }
    }
}
