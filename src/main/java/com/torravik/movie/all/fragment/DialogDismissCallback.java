/*
 * DialogListener whose install callback does one thing: it dismisses the fragment's updateDialog.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.view.dialog.DialogListener;

final class DialogDismissCallback implements DialogListener {
    final MovieInfoFragment fragment;

    DialogDismissCallback(MovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInstall() {
        fragment.updateDialog.dismiss();
    }
}
