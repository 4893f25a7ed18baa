/*
 * Click handler that only dismisses the popup it was built with. The activity reference is held
 * but never read in onClick.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class ReportDismissClickListener implements View.OnClickListener {

    final PlayDetailActivity activity;
    final PopupWindow popupWindow;
    
    ReportDismissClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
    }
}
