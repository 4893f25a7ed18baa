/*
 * Click handler that calls PlayDetailActivity.shareMovie and then dismisses its popup, in that
 * order. It behaves the same as ClearAndDismissClickListener.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class ResetAndDismissClickListener implements View.OnClickListener {

    final PlayDetailActivity activity;
    final PopupWindow popupWindow;
    
    ResetAndDismissClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        activity.shareMovie();
        popupWindow.dismiss();
    }
}
