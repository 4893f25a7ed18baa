/*
 * Runs when the update dialog is cancelled. It dismisses the dialog if it is still showing, and
 * for a forced update it closes the app's screen.
 */
package com.torravik.movie.all.fragment;

import android.content.DialogInterface;

import com.torravik.movie.all.bean.UpdateInfoBean;

final class UpdateCancelListener implements DialogInterface.OnCancelListener {
    final MovieInfoFragment fragment;
    final UpdateInfoBean bean;

    UpdateCancelListener(MovieInfoFragment fragment, UpdateInfoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (fragment.updateDialog != null && fragment.updateDialog.isShowing()) {
            fragment.updateDialog.dismiss();
        }
        // For a forced update the host activity is finished; when the fragment has no activity,
        // the process exits instead.
        if (bean.isForce) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            } else {
                System.exit(0);
            }
        }
    }
}
