/*
 * Click handler whose only effect is to dismiss its popup. The activity reference is stored but
 * not read in onClick.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class MenuDismissClickListener implements View.OnClickListener{
        final PlayDetailActivity activity;
        final PopupWindow popupWindow;

        public MenuDismissClickListener(PlayDetailActivity activity, PopupWindow popupWindow) {
            this.activity = activity;
            this.popupWindow = popupWindow;
        }
        @Override
        public final void onClick(View v) {
            popupWindow.dismiss();
        }

    }
