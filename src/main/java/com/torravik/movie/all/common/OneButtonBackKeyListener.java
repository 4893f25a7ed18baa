/*
 * Swallows the back key for a non-cancelable one-button dialog by returning true for it, on press
 * and release alike. Every other key returns false and is handled as usual.
 */
package com.torravik.movie.all.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class OneButtonBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
