/*
 * Click handler that calls the activity's shareToWeChat with 0 and then dismisses the popup it was
 * built with.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shares to a WeChat chat (scene 0), then closes the popup.
 */
public final class CommentSortAscClickListener implements View.OnClickListener {

    final MicroVideoPlayActivity activity;

    final PopupWindow popupWindow;

    public CommentSortAscClickListener(MicroVideoPlayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Only this argument differs from the descending listener, which passes 1.
        activity.shareToWeChat(0);
        popupWindow.dismiss();
    }
}
