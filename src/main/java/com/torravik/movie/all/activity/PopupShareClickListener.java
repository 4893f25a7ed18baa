/*
 * Calls the activity's share and then dismisses the popup, in that order, so share runs while the
 * popup is still showing.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupShareClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;

    final PopupWindow popupWindow;

    public PopupShareClickListener(MicroVideoPlayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        activity.share();
        popupWindow.dismiss();
    }
}
