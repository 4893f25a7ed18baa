package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shares to the WeChat moments (scene 1) before dismissing. It differs from
 * DefaultOptionClickListener only in the scene.
 */
final class AltOptionClickListener implements View.OnClickListener {

    final PlayDetailActivity activity;
    final PopupWindow popupWindow;
    
    AltOptionClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        PlayDetailActivity.shareToWeChat(activity, 1);
        popupWindow.dismiss();
    }
}
