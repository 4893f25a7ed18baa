/*
 * Values overlap: ADD_COMMENT equals COMMENT (0), and REPLY_COMMENT equals COMMENT_OPTION (1).
 */
package com.torravik.movie.all.activity;

/**
 * 评论输入框和删除框的操作类型：0 发表评论/删除评论，1 回复评论/删除回复，2 回复评论下的回复
 */
public interface CommentActionType {
    int ADD_COMMENT = 0;
    int COMMENT = 0;
    int REPLY_COMMENT = 1;
    int COMMENT_OPTION = 1;
    int REPLY_OPTION = 2;
}
