/*
 * Aliases only: DELETE and TYPE_COMMENT are 0, REPLY and TYPE_REPLY are 1, and REPLY_TO_REPLY is
 * 2, so they compare equal to the base names.
 */
package com.torravik.movie.all.activity;

/**
 * CommentActionType under the names the movie detail and reply screens use.
 */
public interface CommentActionType2 extends CommentActionType {
    int DELETE = COMMENT;
    int REPLY = REPLY_COMMENT;
    int REPLY_TO_REPLY = REPLY_OPTION;
    int TYPE_COMMENT = COMMENT;
    int TYPE_REPLY = REPLY_COMMENT;
}
