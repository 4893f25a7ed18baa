/*
 * Text watcher that gates the phone login button. Each text change re-checks both the phone number
 * and password fields: with both non-empty, tvLoginPhone is enabled with the enabled background
 * and white text; otherwise it is disabled with the plain background and gray text. The text
 * passed to the callbacks is ignored.
 */
package com.torravik.movie.all.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torravik.movie.all.R;

final class LoginFormWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginFormWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(this.activity.etInputPhoneNum.getText().toString()) && !TextUtils.isEmpty(this.activity.etInputPwd.getText().toString())) {
            this.activity.tvLoginPhone.setBackgroundResource(R.drawable.bg_shape_login_commit_enable);
            this.activity.tvLoginPhone.setTextColor(this.activity.getResources().getColor(R.color.white));
            // Enabling happens only in this branch, so the button can be pressed only while both
            // fields hold at least one character.
            this.activity.tvLoginPhone.setEnabled(true);
            return;
        }
        this.activity.tvLoginPhone.setBackgroundResource(R.drawable.bg_shape_login_commit);
        this.activity.tvLoginPhone.setTextColor(this.activity.getResources().getColor(R.color.gray_9b9b9b));
        // Clearing either field, for example deleting the last password character, disables the
        // button again.
        this.activity.tvLoginPhone.setEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
