/*
 * Recomputes the find-password form state after every edit. canNext follows the activity's
 * regex_phone check on the trimmed text, and the send-code button is enabled only while both
 * canNext and the activity's canSend flag hold.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torravik.movie.yod_v3.R;

/**
 * 找回密码页手机号：号码合格时可以下一步并发送验证码（倒计时中除外）。
 */
class PhoneNumberWatcher implements TextWatcher {

	private final FindPosswardActivity activity;

	PhoneNumberWatcher(FindPosswardActivity activity) {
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
		// Trimming first lets a number with leading or trailing spaces still match the pattern.
		activity.canNext = s.toString().trim().matches(activity.regex_phone);
		boolean canSend = activity.canNext && activity.canSend;
		activity.sendCodeButton.setEnabled(canSend);
		activity.sendCodeButton.setBackgroundResource(canSend ? R.drawable.but_sel_main : R.drawable.but_sel_main_gray);
		// The error hint is only ever hidden here; an invalid number leaves it as it was.
		if (activity.canNext) {
			activity.phoneError.setVisibility(View.INVISIBLE);
		}
	}
}
