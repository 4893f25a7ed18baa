/*
 * Click handler that dismisses the given popup window when the view it is attached to is clicked.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class DismissPopupClickListener3 implements View.OnClickListener {
    final MicroVideoPlayActivity activity;
    final PopupWindow popup;

    DismissPopupClickListener3(MicroVideoPlayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.popup.dismiss();
    }
}
