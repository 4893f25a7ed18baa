/*
 * Fills the one-button dialog that UpdatePwdCallback shows for result code 3: finds tv_message in
 * the dialog view, sets the incorrect-code, please re-enter prompt and colours it black through
 * the owning activity's resources.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class InvalidCodeDialog implements OnCustomViewListener {
    final UpdatePwdCallback parent;

    InvalidCodeDialog(UpdatePwdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCustomView(View view) {
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText("验证码不正确，请重新输入");
        tvMessage.setTextColor(parent.activity.getResources().getColor(R.color.black));
    }
}
