package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Applies sort option 1 before dismissing. It differs from DefaultOptionClickListener only in the
 * option value.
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
        activity.applySortOption(1);
        popupWindow.dismiss();
    }
}
