/*
 * A popup menu entry that calls ReplyCommentActivity.share with 0 and then dismisses the popup;
 * ReplyCommentMenuSecondListener does the same with 1.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

class ReplyCommentMenuFirstListener implements View.OnClickListener {
    private final ReplyCommentActivity activity;
    private final PopupWindow window;

    ReplyCommentMenuFirstListener(ReplyCommentActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        ReplyCommentActivity.share(activity, 0);
        window.dismiss();
    }
}
