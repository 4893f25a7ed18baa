package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shares to a WeChat chat (scene 0), then closes the popup. AltOptionClickListener shares to the
 * WeChat moments (scene 1).
 */
final class DefaultOptionClickListener implements View.OnClickListener {

    final PlayDetailActivity activity;
    final PopupWindow popupWindow;
    
    DefaultOptionClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        PlayDetailActivity.shareToWeChat(activity, 0);
        popupWindow.dismiss();
    }
}
