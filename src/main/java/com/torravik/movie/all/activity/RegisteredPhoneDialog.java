/*
 * Fills the dialog PhoneRegisterCallback opens for result code 2: the tv_message view gets the
 * phone-already-registered text in black, with the colour looked up through the callback's
 * activity.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class RegisteredPhoneDialog implements OnCustomViewListener {
    final PhoneRegisterCallback parent;

    RegisteredPhoneDialog(PhoneRegisterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCustomView(View view) {
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText("手机号已注册");
        tvMessage.setTextColor(parent.activity.getResources().getColor(R.color.black));
    }
}
