/*
 * Click handler that calls the activity's shareToWeChat with 1 and then dismisses the popup it was
 * built with.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shares to the WeChat moments (scene 1), then closes the popup.
 */
public final class CommentSortDescClickListener implements View.OnClickListener {

    final MicroVideoPlayActivity activity;

    final PopupWindow popupWindow;

    public CommentSortDescClickListener(MicroVideoPlayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Only this argument differs from the ascending listener, which passes 0.
        activity.shareToWeChat(1);
        popupWindow.dismiss();
    }
}
