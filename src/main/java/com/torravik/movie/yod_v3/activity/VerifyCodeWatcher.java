/*
 * Watches the verification-code field. Once the field holds non-blank text the resend hint is
 * hidden, and after every change, clearing included, the submit button state is recomputed.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 找回密码页验证码：填写时收起“请先获取验证码”的提示。
 */
class VerifyCodeWatcher implements TextWatcher {

	private final FindPosswardActivity activity;

	VerifyCodeWatcher(FindPosswardActivity activity) {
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
		// Clearing the field again does not bring the hint back.
		if (s.toString().trim().length() > 0) {
			activity.resendHint.setVisibility(View.INVISIBLE);
		}
		activity.updateSubmitButton();
	}
}
