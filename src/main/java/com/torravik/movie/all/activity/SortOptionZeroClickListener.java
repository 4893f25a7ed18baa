package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shares to a WeChat chat (scene 0) and closes the popup, the same as DefaultOptionClickListener.
 */
public final class SortOptionZeroClickListener implements View.OnClickListener {
    final PlayDetailActivity activity;
    final PopupWindow popupWindow;

    public SortOptionZeroClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
    
    @Override
    public final void onClick(View v) {
        PlayDetailActivity.shareToWeChat(activity, 0);
        popupWindow.dismiss();
    }
}
