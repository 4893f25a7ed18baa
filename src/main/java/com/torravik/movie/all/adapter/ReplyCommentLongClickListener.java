/*
 * Long-press handler for one reply in the reply-comment list. A user who is not logged in is sent
 * to login. On one's own reply (stored user_id equal to the reply's userId), a small popup with
 * delete and copy actions appears above the pressed view. Any other reply opens the input in
 * REPLY_TO_REPLY mode for that reply.
 */
package com.torravik.movie.all.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.CommentActionType2;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.ReplyCommentActivity;
import com.torravik.movie.all.activity.ReplyCommentCopyListener;
import com.torravik.movie.all.activity.ReplyCommentDeleteListener;
import com.torravik.movie.all.bean.CommentDetailBean;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;

final class ReplyCommentLongClickListener implements View.OnLongClickListener {
    final ReplyCommentAdapter adapter;
    final CommentDetailBean.ReplyComment comment;
    final int position;

    ReplyCommentLongClickListener(ReplyCommentAdapter adapter, CommentDetailBean.ReplyComment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // The stored id defaults to the string "0" when none is saved.
        String id = (String) PreferenceUtil.getPreference(this.adapter.activity, "user_id", "0");
        // A null comment makes the long press do nothing.
        if (this.comment != null) {

            if (!NetworkUtils.isLoggedIn(this.adapter.activity)) {
                LoginActivity.start(this.adapter.activity);
            } else if (Integer.parseInt(id) == this.comment.userId) {
                ReplyCommentActivity activity = this.adapter.activity;
                CommentDetailBean.ReplyComment reply = this.comment;
                int replyPosition = this.position;

                // delete comment.


                View popupView = View.inflate(activity, R.layout.layout_delete_comment_detail, null);
                // -2 is WRAP_CONTENT, so the popup takes its content's size in both directions.
                final PopupWindow popupWindow = new PopupWindow(popupView, -2, -2);
                popupView.findViewById(R.id.tv_delete).setOnClickListener(new ReplyCommentDeleteListener(activity, reply, replyPosition, popupWindow));
                popupView.findViewById(R.id.tv_copy).setOnClickListener(new ReplyCommentCopyListener(activity, reply, popupWindow));
                // Being focusable with a non-null background lets a touch outside the popup
                // dismiss it.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
                // Mode 0 is UNSPECIFIED, so this gives the popup's natural size before it is
                // shown.
                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int measuredHeight = popupView.getMeasuredHeight();
                int measuredWidth = popupView.getMeasuredWidth();
                // Centre over v and lift above it. For example, with v 300 wide and 100 tall and a
                // popup 120 by 60: x = 150 - 60 = 90 and y = -100 - 60 = -160, so the popup's
                // bottom meets v's top.
                popupWindow.showAsDropDown(v, v.getWidth() / 2 - measuredWidth / 2, -v.getHeight() - measuredHeight);
            } else {
                this.adapter.activity.showCommentInput(CommentActionType2.REPLY_TO_REPLY, this.comment);
            }

        }
        // Returning false leaves the long press unconsumed, even after the popup has appeared.
        return false;
    }
}
