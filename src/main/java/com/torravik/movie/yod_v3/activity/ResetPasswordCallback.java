/*
 * Finishes a password reset for FindPosswardActivity. A response with a non-zero userId logs in
 * with the returned token, broadcasts login success within the app and switches to the success
 * view.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.PersonInfoVo;

/**
 * 重置密码（RESET_PASSWORD）的结果：成功时用新 token 登录、发出登录成功的广播并换成"重置成功"的界面；
 * 失败时显示原因。
 */
class ResetPasswordCallback implements DataCallback2<PersonInfoVo> {

	private final FindPosswardActivity activity;

	ResetPasswordCallback(FindPosswardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, PersonInfoVo response) {
		// A userId of 0 counts as failure even when there is a body, and the server's result text
		// is shown; the transport message is shown only when the body is null.
		if (response == null || response.userId == 0) {
			ToastUtil.show(activity, response == null ? dataResponse.message : response.result);
			return;
		}
		FindPosswardActivity.saveLoginInfo(activity, String.valueOf(response.userId), response.token);
		activity.sendBroadcast(new Intent(PasswordLoginCallback.LOGIN_SUCCESS).setPackage(activity.getPackageName()));
		FindPosswardActivity.showResetSuccess(activity);
	}
}
