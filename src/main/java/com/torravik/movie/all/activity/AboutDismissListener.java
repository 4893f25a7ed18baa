/*
 * Closes the about screen's update dialog when the dialog listener reports an install action,
 * using the activity reference kept at construction.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.view.dialog.DialogListener;

final class AboutDismissListener implements DialogListener {
    final AboutYODActivity activity;

    AboutDismissListener(AboutYODActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInstall() {
        this.activity.updateDialog.dismiss();
    }
}
