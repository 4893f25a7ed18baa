/*
 * Holds one page of comments: a CommentPage with counters, a total commentCount and a list of
 * Comment items, each carrying a list of ReplyComment.
 */
package com.torravik.movie.all.bean;

import java.util.ArrayList;

public class MovieCommentsBean {

	public CommentPage page;
	public int commentCount;
	public ArrayList<Comment> comments;

	public static class CommentPage {
		public int pageCount;
		public int totalPage;
		public int pageIndex;
	}

	public static class Comment {
		public String userName;
		public String face;
		public int userId;
		/**
		 * commetId is an int here but a String in CommentDetailBean, so values need converting
		 * between the two.
		 */
		public int commetId;
		public int likeStatus;
		public int likeCount;
		public String commentTime;
		public String content;
		public ArrayList<ReplyComment> reply;
		public int count;
	}

	public static class ReplyComment {
		public int replyId;
		public int userId;
		public String replyContent;
		public String nickName;
	}

}
