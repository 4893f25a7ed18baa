/*
 * Keeps RegisterActivity's get-verification-code button in step with the phone field. Any
 * non-empty text enables the button with the active background and white text. Empty text disables
 * it with the plain background and gray text.
 */
package com.torravik.movie.all.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.torravik.movie.all.R;

final class PhoneNumberTextWatcher implements TextWatcher {
        final RegisterActivity activity;

        PhoneNumberTextWatcher(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field directly instead of the passed CharSequence, so the check covers the
            // whole current text after each edit. Only the length is tested; any single character
            // enables the button.
            if (activity.etPhoneNumber.getText().toString().length() > 0) {
                activity.tvGetVerifyCode.setBackgroundResource(R.drawable.bg_shape_login_commit_enable);
                activity.tvGetVerifyCode.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tvGetVerifyCode.setEnabled(true);
            } else {
                activity.tvGetVerifyCode.setBackgroundResource(R.drawable.bg_shape_login_commit);
                activity.tvGetVerifyCode.setTextColor(activity.getResources().getColor(R.color.gray_9b9b9b));
                activity.tvGetVerifyCode.setEnabled(false);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {}
    }
