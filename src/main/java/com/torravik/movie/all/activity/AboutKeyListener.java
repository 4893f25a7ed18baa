/*
 * Dialog key listener that consumes the back key, so the dialog's own back handling does not run
 * for it.
 */
package com.torravik.movie.all.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AboutKeyListener implements DialogInterface.OnKeyListener {
    final AboutYODActivity activity;

    AboutKeyListener(AboutYODActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key down and key up both report repeat count 0; held repeats and all other keys fall
        // through.
        return keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0;
    }
}
