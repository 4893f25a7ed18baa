/*
 * Handles the left button of the two-button dialog: it dismisses the dialog first and then, if a
 * listener was supplied, calls onLeftClick, so the callback runs with the dialog already closing.
 */
package com.torravik.movie.all.common;

import android.app.Dialog;
import android.view.View;

final class DialogLeftClickListener implements View.OnClickListener {

    final Dialog dialog;
    final OnLeftClickListener listener;

    DialogLeftClickListener(Dialog dialog, OnLeftClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (listener != null)
            listener.onLeftClick();
    }
}
