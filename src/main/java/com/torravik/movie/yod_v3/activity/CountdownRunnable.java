/*
 * Runs the resend-code countdown for either the registration page or the find-password page,
 * depending on which constructor built it. Each run decrements the page's countdownSeconds and
 * reposts itself on the page's handler one second later until the count reaches zero, then
 * restores the send button.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.R;

/**
 * 发送验证码后的 60 秒倒计时（注册页与找回密码页）：每秒减一并显示剩余秒数，到 0 时收起倒计时、
 * 恢复发送按钮。
 */
class CountdownRunnable implements Runnable {

	/**
	 * Exactly one of these two fields is non-null, chosen by the constructor; run() tests regest
	 * and otherwise assumes find.
	 */
	private final RegestActivity regest;
	private final FindPosswardActivity find;

	CountdownRunnable(RegestActivity activity) {
		this.regest = activity;
		this.find = null;
	}

	CountdownRunnable(FindPosswardActivity activity) {
		this.regest = null;
		this.find = activity;
	}

	@Override
	public void run() {
		if (regest != null) {
			// Decrements before displaying: starting from 3, the runs show 2 and then 1 with the
			// seconds suffix, and the third run reaches 0 and ends the countdown.
			regest.countdownSeconds--;
			if (regest.countdownSeconds > 0) {
				regest.sendCodeButton.setText(regest.countdownSeconds + "秒");
				// Reposting this same instance keeps the chain going; the chain stops only by
				// returning without a repost once the count reaches zero.
				regest.handler.postDelayed(this, 1000);
				return;
			}
			RegestActivity.resetCountdown(regest);
			RegestActivity.enableSendCode(regest);
			regest.hideCountdown();
			regest.sendCodeButton.setText("重新发送");
			// After the countdown, the button is enabled and given the enabled background only if
			// phoneValid is true, so an invalid number keeps it disabled.
			regest.sendCodeButton.setEnabled(regest.phoneValid);
			regest.sendCodeButton.setBackgroundResource(regest.phoneValid ? R.drawable.bg_verify_code_enabled
					: R.drawable.bg_verify_code_default);
		} else {
			find.countdownSeconds--;
			if (find.countdownSeconds > 0) {
				// The find-password page shows the seconds in a separate countdownText instead of
				// on the send button.
				find.countdownText.setText(find.countdownSeconds + "秒");
				find.handler.postDelayed(this, 1000);
				return;
			}
			FindPosswardActivity.resetCountdown(find);
			FindPosswardActivity.enableSend(find);
			find.hideCountdownViews();
			// canNext drives both the enabled state and the background, as phoneValid does for
			// registration.
			find.sendCodeButton.setEnabled(find.canNext);
			find.sendCodeButton.setBackgroundResource(find.canNext ? R.drawable.but_sel_main : R.drawable.but_sel_main_gray);
		}
	}
}
