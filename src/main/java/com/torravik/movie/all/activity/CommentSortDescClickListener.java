package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Reloads the comments with sort argument 1, then closes the popup.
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
        // This passes 1 where the ascending listener passes 0. The popup closes only after
        // loadComments returns.
        MicroVideoPlayActivity.loadComments(activity, 1);
        popupWindow.dismiss();
    }
}
