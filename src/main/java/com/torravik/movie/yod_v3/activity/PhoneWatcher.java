/*
 * Enables the profile edit submit button exactly when the trimmed phone field is 11 characters
 * long.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入：满 11 位时可提交。
 */
class PhoneWatcher implements TextWatcher {

	private final PersonInfoEditActivity activity;

	PhoneWatcher(PersonInfoEditActivity activity) {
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
		// Only the length is checked: 10 or 12 characters disable the button, and exactly 11 after
		// trimming enables it.
		activity.submitButton.setEnabled(s.toString().trim().length() == 11);
	}
}
