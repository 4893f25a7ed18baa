/*
 * Long-press handler for a top-level comment row that routes the user by login state and
 * authorship. A guest is sent to login, the comment's author gets a delete dialog, and anyone else
 * gets a reply input for that comment.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.CommentActionType2;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.bean.MovieCommentsBean.ReplyComment;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;

final class CommentDeleteLongClickListener implements View.OnLongClickListener {
	final MovieDetailAdapter adapter;
	final Comment comment;
	final int position;
	
	CommentDeleteLongClickListener(MovieDetailAdapter adapter2, Comment comment2, int i) {
		this.adapter = adapter2;
		this.comment = comment2;
		this.position = i;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (!NetworkUtils.isLoggedIn(this.adapter.activity)) {
			LoginActivity.start(this.adapter.activity);
		} else if (Integer.parseInt((String) PreferenceUtil.getPreference(this.adapter.activity, "user_id", "0")) == this.comment.userId) {
			// No reply index is passed here, unlike the reply-row handlers, which pass {0} or {1}.
			this.adapter.activity.showDeleteDialog(this.comment, this.position, CommentActionType2.COMMENT, new int[0]);
		} else {
			this.adapter.activity.showCommentInput(CommentActionType2.REPLY, this.comment, new ReplyComment[0]);
		}

		// Returning false leaves the long press unconsumed for the view system.
		return false;
	}
}
