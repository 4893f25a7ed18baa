package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Reloads the comments with sort argument 0, then closes the popup.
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
        // The popup is dismissed only after loadComments returns.
        MicroVideoPlayActivity.loadComments(activity, 0);
        popupWindow.dismiss();
    }
}
