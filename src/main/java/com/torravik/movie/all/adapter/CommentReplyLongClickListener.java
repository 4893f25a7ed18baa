/*
 * Long-press handler for the first reply under a comment, working like the second-reply handler
 * but with index 0. Guests go to login, the reply's author gets a delete dialog, and other users
 * get an input to answer that reply.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType2;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.bean.MovieCommentsBean.ReplyComment;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;

final class CommentReplyLongClickListener implements View.OnLongClickListener {
	final MovieDetailAdapter adapter;
	final Comment comment;
	final int position;
	
	 CommentReplyLongClickListener(MovieDetailAdapter adapter2, Comment comment2, int i) {
		 this.adapter = adapter2;
		 this.comment = comment2;
		 this.position = i;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (!NetworkUtils.isLoggedIn(this.adapter.activity)) {
			LoginActivity.start(this.adapter.activity);
		} else if (Integer.parseInt((String) PreferenceUtil.getPreference(this.adapter.activity, "user_id", "0")) == this.comment.reply.get(0).userId) {
			// Index 0 in the int array tells the dialog which reply of this comment it concerns.
			this.adapter.activity.showDeleteDialog(this.comment, this.position, CommentActionType2.REPLY, new int[] { 0 });
		} else {
			this.adapter.activity.showCommentInput(CommentActionType2.REPLY_TO_REPLY, this.comment, new ReplyComment[] { this.comment.reply.get(0) });
		}

		// Returning false leaves the long press unconsumed.
		return false;
	}
}
