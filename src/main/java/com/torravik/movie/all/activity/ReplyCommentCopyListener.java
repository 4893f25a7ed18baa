/*
 * A popup-menu action that copies one reply's text to the system clipboard, confirms with a toast
 * and closes the popup.
 */
package com.torravik.movie.all.activity;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.CommentDetailBean;
import com.torravik.movie.all.util.ToastUtil;

public final class ReplyCommentCopyListener implements View.OnClickListener {
    private final ReplyCommentActivity activity;
    private final CommentDetailBean.ReplyComment comment;
    private final PopupWindow window;

    public ReplyCommentCopyListener(ReplyCommentActivity activity, CommentDetailBean.ReplyComment comment, PopupWindow window) {
        this.activity = activity;
        this.comment = comment;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        String replyContent = comment.replyContent;
        // Null or empty content skips both the copy and the toast, yet the popup is still
        // dismissed. "clipboard" is the Context.CLIPBOARD_SERVICE name, and trim() drops
        // surrounding whitespace before copying.
        if (!TextUtils.isEmpty(replyContent)) {
            ((ClipboardManager) activity.getSystemService("clipboard")).setText(replyContent.trim());
            ToastUtil.showToast(activity, R.string.already_copy);
        }
        window.dismiss();
    }
}
