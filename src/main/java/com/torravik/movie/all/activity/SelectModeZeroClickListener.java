/*
 * Click handler that calls the activity's shareToWeChat with argument 0 and then dismisses the
 * popup it was built with.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class SelectModeZeroClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;
    final PopupWindow popup;

    SelectModeZeroClickListener(MicroVideoPlayActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        this.activity.shareToWeChat(0);
        this.popup.dismiss();
    }
}
