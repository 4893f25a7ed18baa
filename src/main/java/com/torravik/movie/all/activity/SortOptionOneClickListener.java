package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shares to the WeChat moments (scene 1) and closes the popup, the same as AltOptionClickListener.
 */
public final class SortOptionOneClickListener implements View.OnClickListener {
    final PlayDetailActivity activity;
    final PopupWindow popupWindow;

    public SortOptionOneClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        PlayDetailActivity.shareToWeChat(activity, 1);
        popupWindow.dismiss();
    }
}
