/*
 * Consumes the back key on both press and release so it cannot dismiss the dialog, and returns
 * false for every other key so those keys are handled normally.
 */
package com.torravik.movie.all.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
