package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the comment menu popup without acting on any comment or changing activity state.
 */
public final class CommentMenuDismissListener implements View.OnClickListener {
    final PlayDetailActivity activity;
    final PopupWindow popupWindow;

    public CommentMenuDismissListener(PlayDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }


    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
    }

}
