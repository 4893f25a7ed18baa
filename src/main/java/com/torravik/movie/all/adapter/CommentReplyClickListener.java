/*
 * Opens the reply thread screen for one comment, passing its id as a string, the video id, the
 * row's adapter position and a fixed 0. No login check is made before opening it.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.ReplyCommentActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;

final class CommentReplyClickListener implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	final Comment comment;
	final int position;
	
	CommentReplyClickListener(MovieDetailAdapter adapter2, Comment comment2, int i) {
		this.adapter = adapter2;
		this.comment = comment2;
		this.position = i;
	}

	@Override
	public final void onClick(View v) {
		ReplyCommentActivity.start(this.adapter.activity, Integer.toString(this.comment.commetId), this.adapter.baseInfo.videoId, this.position, 0);
	}
}
