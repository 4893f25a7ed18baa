/*
 * Calls the activity's share, then dismisses the popup. Nothing in this listener finishes the
 * activity.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCloseActivityClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;

    final PopupWindow popupWindow;

    PopupCloseActivityClickListener(MicroVideoPlayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        activity.share();
        popupWindow.dismiss();
    }
}
