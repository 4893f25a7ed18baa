package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Applies sort option 0, then closes the popup. AltOptionClickListener does the same with option
 * 1.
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
        activity.applySortOption(0);
        popupWindow.dismiss();
    }
}
