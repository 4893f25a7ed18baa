/*
 * Plain data holder for one comment with its author, time, like state and counts, plus a list of
 * ReplyComment entries carrying their own author and text.
 */
package com.torravik.movie.all.bean;

import java.util.ArrayList;

public class CommentDetailBean {
    public String content;

    public int count;

    /**
     * The comment id is a String here, whereas MovieCommentsBean.Comment keeps the same name as an
     * int.
     */
    public String commetId;

    public int likeStatus;

    public String commentTime;

    public int userId;

    public int likeCount;

    public String userName;

    public String face;

    public ArrayList<ReplyComment> reply;

    public static class ReplyComment {
        public String nickName;
        public String replyContent;
        public int replyId;
        public int userId;
    }
}
