/*
 * Click handler that dismisses the popup window passed at construction when its view is clicked.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class DismissPopupClickListener2 implements View.OnClickListener {
    final MicroVideoPlayActivity activity;
    final PopupWindow popup;

    DismissPopupClickListener2(MicroVideoPlayActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        this.popup.dismiss();
    }
}
