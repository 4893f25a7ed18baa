/*
 * Checks the new password pair on the find-password page whenever a field changes, then updates
 * the submit button.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 找回密码页新密码：两次输入一致且至少四位时可以提交。
 */
class PasswordWatcher implements TextWatcher {

	private final FindPosswardActivity activity;

	PasswordWatcher(FindPosswardActivity activity) {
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
		PasswordWatcher.check(activity);
	}

	/**
	 * Reads both fields each time, so it gives the same result whichever field changed.
	 */
	static void check(FindPosswardActivity activity) {
		String password = activity.passwordEdit.getText().toString();
		activity.b_equal_newpass = password.equals(activity.confirmEdit.getText().toString());
		// The two texts must match exactly and leave at least 4 characters after trimming. "abc1"
		// typed twice allows submit; "ab " typed twice does not, since trimming leaves 2
		// characters.
		activity.canSubmit = activity.b_equal_newpass && password.trim().length() >= 4;
		// The error text is only hidden here, never shown.
		if (activity.canSubmit) {
			activity.passwordError.setVisibility(View.INVISIBLE);
		}
		activity.updateSubmitButton();
	}
}
