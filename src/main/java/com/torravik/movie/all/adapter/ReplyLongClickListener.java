/*
 * Long-press handler for the first reply shown under a comment. Logged-out users go to login. When
 * the stored user_id matches that reply's author, the delete dialog opens for reply index 0.
 * Otherwise the comment input opens in REPLY_OPTION mode aimed at that reply.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;

final class ReplyLongClickListener implements View.OnLongClickListener {

    final Comment comment;
    final MicroVideoPlayAdapter adapter;
    final int position;

    ReplyLongClickListener(MicroVideoPlayAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!NetworkUtils.isLoggedIn(adapter.activity)) {
            LoginActivity.start(adapter.activity);
        } else {
            // comment.reply must hold at least one entry, because index 0 is read here and again
            // in the else branch; the stored user_id defaults to "0" before parsing.
            if (Integer.parseInt((String) PreferenceUtil.getPreference(adapter.activity, "user_id", "0"))
                    == comment.reply.get(0).userId) {
                adapter.activity.showDeleteDialog(comment, position, CommentActionType.COMMENT_OPTION, 0);
            } else {
                adapter.activity.showCommentInput(CommentActionType.REPLY_OPTION, comment, comment.reply.get(0));
            }
        }
        return false;
    }
}
