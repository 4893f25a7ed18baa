/*
 * Fills the one-button dialog that VerifyCodeCallback opens for code 2, setting tv_message to the
 * phone_num_has_exit string in black, with resources taken from the callback's activity.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class VerifyCodeDialogDecorator implements OnCustomViewListener {
    private final VerifyCodeCallback parent;

    VerifyCodeDialogDecorator(VerifyCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCustomView(View view) {
        // Relies on the dialog layout having a TextView with id tv_message; without one, setText
        // throws NullPointerException.
        TextView tvMessage = ((TextView) view.findViewById(R.id.tv_message));
        tvMessage.setText(parent.activity.getResources().getString(R.string.phone_num_has_exit));
        tvMessage.setTextColor(parent.activity.getResources().getColor(R.color.black));
    }
}
