/*
 * A popup action that deletes one reply through ReplyCommentActivity.deleteReply, passing the
 * reply and the list position captured at construction, then closes the popup.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.torravik.movie.all.bean.CommentDetailBean;

public final class ReplyCommentDeleteListener implements View.OnClickListener {
    private final ReplyCommentActivity activity;
    private final CommentDetailBean.ReplyComment comment;
    private final int position;
    private final PopupWindow window;

    public ReplyCommentDeleteListener(ReplyCommentActivity activity, CommentDetailBean.ReplyComment comment,
                                      int position, PopupWindow window) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // The delete runs before dismiss, so if deleteReply throws, the popup stays open.
        ReplyCommentActivity.deleteReply(activity, comment, position);
        window.dismiss();
    }
}
