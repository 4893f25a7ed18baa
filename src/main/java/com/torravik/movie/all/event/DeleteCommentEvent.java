/*
 * Bundles a list position, a reply id and the ReplyComment object itself, all public fields that
 * the single constructor sets together.
 */
package com.torravik.movie.all.event;

import com.torravik.movie.all.bean.CommentDetailBean.ReplyComment;

public class DeleteCommentEvent {
	public int position;
	public int replyId;
	public ReplyComment replyComment;

	public DeleteCommentEvent(final int position, final int replyId, final ReplyComment replyComment) {
		this.position = position;
		this.replyId = replyId;
		this.replyComment = replyComment;
	}
}
