/*
 * Handles cancellation of the update dialog. It dismisses the dialog if it still exists and is
 * showing, then finishes the activity when the update info is marked as forced.
 */
package com.torravik.movie.all.activity;

import android.content.DialogInterface;

import com.torravik.movie.all.bean.UpdateInfoBean;

final class AboutUpdateCancelListener implements DialogInterface.OnCancelListener {
    final AboutYODActivity activity;
    final UpdateInfoBean updateInfo;

    AboutUpdateCancelListener(AboutYODActivity activity, UpdateInfoBean updateInfoBean) {
        this.activity = activity;
        this.updateInfo = updateInfoBean;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The null and isShowing checks mean dismiss runs only on a dialog that is present and
        // visible.
        if (!(this.activity.updateDialog == null || !this.activity.updateDialog.isShowing())) {
            this.activity.updateDialog.dismiss();
        }
        // When isForce is set, cancelling the dialog also closes the about screen.
        if (this.updateInfo.isForce) {
            this.activity.finish();
        }
    }
}
