/*
 * Same content as the incorrect-code dialog, but owned by PhoneRegisterCallback: it writes the
 * re-enter prompt into the dialog's tv_message view in black, reaching resources through the
 * callback's activity.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class InvalidCodeRetryDialog implements OnCustomViewListener {
    final PhoneRegisterCallback parent;

    InvalidCodeRetryDialog(PhoneRegisterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCustomView(View view) {
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText("验证码不正确，请重新输入");
        tvMessage.setTextColor(parent.activity.getResources().getColor(R.color.black));
    }
}
