/*
 * Click handler that calls the activity's shareToWeChat with argument 1 and then dismisses the
 * popup it was built with.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class SelectModeOneClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;
    final PopupWindow popup;

    SelectModeOneClickListener(MicroVideoPlayActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        this.activity.shareToWeChat(1);
        this.popup.dismiss();
    }
}
