/*
 * Fills a custom dialog view with the phone/password input error message in black text, using
 * resources from the activity held by a LoginCallback.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class PasswordErrorSetter implements OnCustomViewListener{

    final LoginCallback activity;

    PasswordErrorSetter(LoginCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onCustomView(View view) {
        // The view passed in must contain R.id.tv_message; otherwise findViewById returns null and
        // setText throws.
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText(R.string.phone_password_input_error);
        tvMessage.setTextColor(activity.activity.getResources().getColor(R.color.black));
    }
}
