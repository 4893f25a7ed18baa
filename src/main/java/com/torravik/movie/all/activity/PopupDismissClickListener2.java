/*
 * Click listener whose only effect is dismissing the popup passed to its constructor, leaving the
 * activity alone.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener2 implements View.OnClickListener {
    final MicroVideoPlayActivity activity;

    final PopupWindow popupWindow;

    PopupDismissClickListener2(MicroVideoPlayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
