/*
 * Long-press handler for the second reply shown under a comment, read through
 * comment.reply.get(1). A guest is sent to login, that reply's author gets a delete dialog for it,
 * and other users get an input to answer that reply.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType2;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.bean.MovieCommentsBean.ReplyComment;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;

final class CommentLongClickListener2 implements View.OnLongClickListener {
	final MovieDetailAdapter adapter;
	final Comment comment;
	final int position;
	
	CommentLongClickListener2(MovieDetailAdapter adapter2, Comment comment2, int i) {
		this.adapter = adapter2;
		this.comment = comment2;
		this.position = i;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (!NetworkUtils.isLoggedIn(this.adapter.activity)) {
			LoginActivity.start(this.adapter.activity);
		} else if (Integer.parseInt((String) PreferenceUtil.getPreference(this.adapter.activity, "user_id", "0")) == this.comment.reply.get(1).userId) {
			// The int array carries reply index 1, so the dialog receives which reply of the
			// comment it concerns.
			this.adapter.activity.showDeleteDialog(this.comment, this.position, CommentActionType2.REPLY, new int[] { 1 });
		} else {
			this.adapter.activity.showCommentInput(CommentActionType2.REPLY_TO_REPLY, this.comment, new ReplyComment[] { this.comment.reply.get(1) });
		}

		return false;
	}
}
