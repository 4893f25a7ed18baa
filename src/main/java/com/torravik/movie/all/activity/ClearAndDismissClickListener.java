/*
 * Click handler for a popup that calls PlayDetailActivity.shareMovie and then dismisses the popup
 * it was built with. The share call is made before the popup closes.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class ClearAndDismissClickListener implements View.OnClickListener{
        final PlayDetailActivity activity;
        final PopupWindow popupWindow;

        public ClearAndDismissClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
            this.activity = activity;
            this.popupWindow = popupWindow;
        }
        @Override
        public final void onClick(View v) {
            activity.shareMovie();
            popupWindow.dismiss();
        }

    }
