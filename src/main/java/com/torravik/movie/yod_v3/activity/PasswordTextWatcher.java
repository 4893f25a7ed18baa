/*
 * Tracks whether the login password field holds any text and asks the login activity to refresh
 * its login button.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 登录页密码输入框：记下是否已填写，并切换登录按钮的背景。
 */
class PasswordTextWatcher implements TextWatcher {

	private final LoginAndRegestActivity activity;

	PasswordTextWatcher(LoginAndRegestActivity activity) {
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
		// Unlike the nickname field, spaces count here, so a password of " " is treated as filled.
		activity.passwordFilled = s.toString().length() > 0;
		LoginAndRegestActivity.updateLoginButton(activity);
	}
}
