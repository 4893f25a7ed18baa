/*
 * Handles the send-code reply on FindPosswardActivity. A successful AddressUpdateResponse starts
 * checkCharge; anything else shows a reason and re-enables the send button.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 找回密码页发送验证码（SEND_VERIFY_CODE）的结果：成功时显示已发送并开始倒计时（checkCharge）；
 * 失败时显示原因，发送按钮恢复可用。
 */
@SuppressWarnings("rawtypes")
class SendCodeCallback implements DataCallback2 {

	private final FindPosswardActivity activity;

	SendCodeCallback(FindPosswardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		if (response instanceof AddressUpdateResponse && ((AddressUpdateResponse) response).success()) {
			activity.checkCharge();
			return;
		}
		// The server's error info is shown when the reply parsed, and the transport message
		// otherwise, for example when the response is null.
		ToastUtil.show(activity, response instanceof AddressUpdateResponse
				? ((AddressUpdateResponse) response).getErrorInfo() : dataResponse.message);
		activity.sendCodeButton.setEnabled(true);
	}
}
