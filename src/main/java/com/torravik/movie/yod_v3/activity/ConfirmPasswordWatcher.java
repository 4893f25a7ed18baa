/*
 * Rechecks the find-password form whenever the repeated password changes, so the submit state
 * follows each edit.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 找回密码页再次输入的密码：与新密码一致且至少四位时可以提交。
 */
class ConfirmPasswordWatcher implements TextWatcher {

	private final FindPosswardActivity activity;

	ConfirmPasswordWatcher(FindPosswardActivity activity) {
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
		// All validation lives in PasswordWatcher.check, which reads the activity's fields rather
		// than s, so this watcher only triggers it.
		PasswordWatcher.check(activity);
	}
}
