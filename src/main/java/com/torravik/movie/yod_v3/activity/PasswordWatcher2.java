/*
 * Validates the register page password as it changes and refreshes the next button.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 注册页密码：至少四位才能点下一步。
 */
class PasswordWatcher2 implements TextWatcher {

	private final RegestActivity activity;

	PasswordWatcher2(RegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Requires at least four characters after trimming; "  abc " trims to 3 and stays invalid.
		activity.passwordValid = s.toString().trim().length() >= 4;
		// The error is hidden once the password is valid; an invalid password leaves the error as
		// it was.
		if (activity.passwordValid) {
			activity.passwordError.setVisibility(View.INVISIBLE);
		}
		RegestActivity.updateNextButton(activity);
	}
}
