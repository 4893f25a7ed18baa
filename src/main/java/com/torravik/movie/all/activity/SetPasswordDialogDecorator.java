/*
 * Fills the custom view of a dialog for SetPasswordActivity, setting the tv_message text to
 * set_password_message in black.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class SetPasswordDialogDecorator implements OnCustomViewListener {
    private final SetPasswordActivity activity;

    SetPasswordDialogDecorator(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomView(View view) {
        // The dialog layout must contain a TextView with id tv_message; otherwise findViewById
        // returns null and setText throws NullPointerException.
        TextView tvMessage = ((TextView) view.findViewById(R.id.tv_message));
        tvMessage.setText(activity.getResources().getString(R.string.set_password_message));
        tvMessage.setTextColor(activity.getResources().getColor(R.color.black));
    }
}
