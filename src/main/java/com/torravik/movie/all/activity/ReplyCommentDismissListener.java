/*
 * A click handler for a popup close control; a click only dismisses the PopupWindow passed in and
 * has no other effect on ReplyCommentActivity.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

class ReplyCommentDismissListener implements View.OnClickListener {
    private final ReplyCommentActivity activity;
    private final PopupWindow window;

    ReplyCommentDismissListener(ReplyCommentActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
