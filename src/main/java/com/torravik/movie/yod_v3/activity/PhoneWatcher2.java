/*
 * Recomputes the registration form state after every edit. phoneValid comes from a fixed pattern,
 * and the send-code button needs both phoneValid and the activity's separate canSendCode flag.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torravik.movie.yod_v3.R;

/**
 * 注册页手机号：号码合格时可以发送验证码（倒计时中除外）。
 */
class PhoneWatcher2 implements TextWatcher {

	private final RegestActivity activity;

	PhoneWatcher2(RegestActivity activity) {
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
		// The pattern wants 11 digits starting with 1 and then 3, 5, 7 or 8. "13812345678"
		// matches, while "12812345678" and "1381234567" do not.
		activity.phoneValid = s.toString().trim().matches("^1[3578]\\d{9}$");
		boolean canSend = activity.phoneValid && activity.canSendCode;
		activity.sendCodeButton.setEnabled(canSend);
		activity.sendCodeButton.setBackgroundResource(canSend ? R.drawable.bg_verify_code_enabled
				: R.drawable.bg_verify_code_default);
		// The hint is only ever hidden here, never shown again.
		if (activity.phoneValid) {
			activity.phoneError.setVisibility(View.INVISIBLE);
		}
	}
}
