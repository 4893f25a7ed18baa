/*
 * Handles the send-code reply on RegestActivity. On success it shows a toast and starts the
 * countdown; otherwise it shows why and restores the send button.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 注册页发送验证码（SEND_CODE_URL）的结果：成功时开始倒计时；失败时显示原因，发送按钮恢复可用。
 */
@SuppressWarnings("rawtypes")
class SendCodeCallback2 implements DataCallback2 {

	private final RegestActivity activity;

	SendCodeCallback2(RegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		if (response instanceof AddressUpdateResponse && ((AddressUpdateResponse) response).success()) {
			ToastUtil.show(activity, "验证码已发送");
			activity.startCountdown();
			return;
		}
		ToastUtil.show(activity, response instanceof AddressUpdateResponse
				? ((AddressUpdateResponse) response).getErrorInfo() : dataResponse.message);
		// The button is re-enabled and given its enabled background at the same time, so it both
		// looks clickable and acts clickable again.
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.bg_verify_code_enabled);
	}
}
