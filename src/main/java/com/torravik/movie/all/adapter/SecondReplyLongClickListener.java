/*
 * Long-press handler for the second reply under a comment, working like the first-reply handler
 * but with index 1. Logged-out users go to login, the author of reply 1 gets the delete dialog for
 * that index, and anyone else gets the REPLY_OPTION input aimed at reply 1.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;

final class SecondReplyLongClickListener implements View.OnLongClickListener {

    final Comment comment;
    final MicroVideoPlayAdapter adapter;
    final int position;

    SecondReplyLongClickListener(MicroVideoPlayAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!NetworkUtils.isLoggedIn(adapter.activity)) {
            LoginActivity.start(adapter.activity);
        } else {
            // comment.reply must hold at least two entries; the stored user_id, which defaults to
            // "0", is parsed to an int before the comparison.
            if (Integer.parseInt((String) PreferenceUtil.getPreference(adapter.activity, "user_id", "0")) == comment.reply.get(1).userId) {
                adapter.activity.showDeleteDialog(comment, position, CommentActionType.COMMENT_OPTION, 1);
            } else {
                adapter.activity.showCommentInput(CommentActionType.REPLY_OPTION, comment, comment.reply.get(1));
            }
        }
        return false;
    }
}
