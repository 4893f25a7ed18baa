/*
 * Toggles a like on a comment. It sends the like operation to the server, then updates the cached
 * comment's like state and count and redraws that row without waiting for an answer. operationType
 * picks the direction, 1 for like and any other value for unlike, and position is the row's
 * adapter position.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.NetworkUtils;

final class CommentLikeClickListener implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	final Comment comment;
	/**
	 * Sent to the server as operationType; 1 marks the comment liked, and every other value
	 * unmarks it.
	 */
	final int operationType;
	final int position;
	
	CommentLikeClickListener(MovieDetailAdapter adapter2, Comment comment2, int i, int i2) {
		this.adapter = adapter2;
		this.comment = comment2;
		this.operationType = i;
		this.position = i2;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.isFastClick()) {
			if (!NetworkUtils.isLoggedIn(this.adapter.activity)) {
				LoginActivity.start(this.adapter.activity);
			} else {
				ApiRequest request = new ApiRequest("VideoCommentLikeOperation.do");
				request.addParam("videoId", Integer.toString(this.adapter.baseInfo.videoId)).addParam("commentId", Integer.toString(this.comment.commetId)).addParam("videoType", "1")
						.addParam("operationType", Integer.toString(this.operationType));
				// The request has no callback, so the local change below is made whatever the
				// server answers, and even if the call fails.
				HttpRequests.requestString(request, null);
				// comments start at adapter position 2
				if (this.operationType == 1) {
					// For example, the row at adapter position 5 updates comments index 3.
					this.adapter.comments.get(this.position - 2).likeStatus = 1;
					this.adapter.comments.get(this.position - 2).likeCount++;
				} else {
					this.adapter.comments.get(this.position - 2).likeStatus = 0;
					this.adapter.comments.get(this.position - 2).likeCount--;
					// Unliking a count that is already 0 would give -1, which this clamps back to
					// 0.
					if (this.adapter.comments.get(this.position - 2).likeCount < 0) {
						this.adapter.comments.get(this.position - 2).likeCount = 0;
					}
				}
				PlayDetailActivity playDetailActivity = this.adapter.activity;
				int i = this.position;
				// Only the tapped row is rebound, through the adapter currently set on the
				// activity's RecyclerView.
				playDetailActivity.rvContent.getAdapter().notifyItemChanged(i);
			}
		}
	}
}
