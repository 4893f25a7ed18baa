/*
 * Watches the registration code field and records whether it is non-blank in codeValid.
 * RegestActivity.updateNextButton then recomputes the button from the activity's state.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 注册页验证码：填写后才能点下一步。
 */
class CodeWatcher2 implements TextWatcher {

	private final RegestActivity activity;

	CodeWatcher2(RegestActivity activity) {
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
		// Whitespace-only input counts as empty.
		activity.codeValid = s.toString().trim().length() > 0;
		// The empty hint is only hidden here; clearing the field does not bring it back.
		if (activity.codeValid) {
			activity.codeEmptyHint.setVisibility(View.INVISIBLE);
		}
		RegestActivity.updateNextButton(activity);
	}
}
