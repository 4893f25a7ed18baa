/*
 * Long-press handler for a top-level comment in the micro-video play list. Logged-out users are
 * sent to login. When the stored user_id matches the comment's author, the delete dialog opens.
 * Otherwise the comment input opens in COMMENT_OPTION mode for that comment.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;

final class CommentLongClickListener implements View.OnLongClickListener {

    final MicroVideoPlayAdapter adapter;
    final Comment comment;
    final int position;

    CommentLongClickListener(MicroVideoPlayAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!NetworkUtils.isLoggedIn(adapter.activity)) {
            LoginActivity.start(adapter.activity);
        } else {
            // The stored user_id defaults to "0" and is parsed to an int before it is compared
            // with comment.userId; a non-numeric stored value makes parseInt throw
            // NumberFormatException.
            if (Integer.parseInt((String) PreferenceUtil.getPreference(adapter.activity, "user_id", "0")) == comment.userId) {
                adapter.activity.showDeleteDialog(comment, position, CommentActionType.COMMENT);
            } else {
                adapter.activity.showCommentInput(CommentActionType.COMMENT_OPTION, comment);
            }
        }
        // Returning false tells Android that this listener did not consume the long press.
        return false;
    }
}
