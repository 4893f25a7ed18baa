/*
 * Sets the message view of the dialog UpdatePwdCallback shows for result code 2, telling the user
 * the phone number is not registered, with black text taken from the activity's resources.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class PhoneNotRegisteredDialog implements OnCustomViewListener {
    final UpdatePwdCallback parent;

    PhoneNotRegisteredDialog(UpdatePwdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCustomView(View view) {
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText("手机号未注册");
        tvMessage.setTextColor(parent.activity.getResources().getColor(R.color.black));
    }
}
