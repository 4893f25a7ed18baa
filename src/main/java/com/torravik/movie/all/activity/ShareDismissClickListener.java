/*
 * Closes its popup on click and does nothing else. The activity is stored at construction but
 * never read.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class ShareDismissClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final PlayDetailActivity activity;

     ShareDismissClickListener(PlayDetailActivity playdetailactivity, PopupWindow popupwindow) {
        activity = playdetailactivity;
        popupWindow = popupwindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
