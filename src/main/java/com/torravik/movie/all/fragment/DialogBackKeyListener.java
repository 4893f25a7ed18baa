package com.torravik.movie.all.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Only a first back press is consumed. Repeated back events and every other key go to the dialog's
 * default handling.
 */
final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final MovieInfoFragment fragment;

    DialogBackKeyListener(MovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the initial back key press so it does not close the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
