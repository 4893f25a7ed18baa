/*
 * Dismisses the one-button dialog on click. The only constructor sets listener to null, so the
 * forwarding branch never runs and a click just closes the dialog.
 */
package com.torravik.movie.all.common;

import android.app.Dialog;
import android.view.View;

final class OneButtonClickListener implements View.OnClickListener {

    final Dialog dialog;
    final View.OnClickListener listener;

    OneButtonClickListener(Dialog dialog) {
        this.dialog = dialog;
        this.listener = null;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
