/*
 * Click handler that opens a reply input for a top-level comment when the user is logged in, and
 * otherwise sends them to the login screen.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType2;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.bean.MovieCommentsBean.ReplyComment;
import com.torravik.movie.all.util.NetworkUtils;

final class CommentReplyClickListener2 implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	final Comment comment;
	
	CommentReplyClickListener2(MovieDetailAdapter adapter2, Comment comment2) {
		this.adapter = adapter2;
		this.comment = comment2;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.isLoggedIn(this.adapter.activity)) {
			LoginActivity.start(this.adapter.activity);
		} else {
			// The empty ReplyComment array passes no reply, in contrast to the REPLY_TO_REPLY
			// handlers, which pass the reply being answered.
			this.adapter.activity.showCommentInput(CommentActionType2.REPLY, this.comment, new ReplyComment[0]);
		}
	}
}
