/*
 * Checks the phone and password, shows the first problem in the inline hint, checks the network,
 * then logs in with the password encrypted twice.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.util.CryptoUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 登录按钮：检查手机号和密码后用手机号密码登录（密码与注册时一样经两次 CryptoUtil.encrypt 后发送）；
 * 缺项或手机号不对时在提示文字处说明。
 */
class LoginClickListener implements View.OnClickListener {

	private final LoginAndRegestActivity activity;

	LoginClickListener(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The phone is trimmed but the password is not, so spaces in a password count.
		String phone = activity.phoneInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString();
		String hint = null;
		// The check order decides which message shows: empty phone first, then empty password,
		// then phone format.
		if (phone.length() == 0) {
			hint = "请输入手机号";
		} else if (password.length() == 0) {
			hint = "请输入密码";
		} else if (!phone.matches("^1[3578]\\d{9}$")) {
			hint = "请输入正确的手机号";
		}
		if (hint != null) {
			activity.hintText.setText(hint);
			activity.hintText.setVisibility(View.VISIBLE);
			return;
		}
		// A missing network is reported by toast, not in the hint text.
		if (!ScreenUtil.isNetworkAvailable(activity)) {
			ToastUtil.show(activity, "网络未连接，请检查网络！");
			return;
		}
		activity.loginWithPassword(phone, CryptoUtil.encrypt(CryptoUtil.encrypt(password)));
	}
}
