/*
 * Completes registration for RegestActivity. A response with status "1" saves the login, remembers
 * the phone, passes the gift days to LoginAndRegestActivity and broadcasts login success; any
 * other response shows a reason.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.RegedistVo;

/**
 * 注册（REGISTER_URL）的结果：成功时保存登录（新用户即已登录），赠送会员天数时让登录页关闭时弹出提示，
 * 发出登录成功的广播并关闭注册页；失败时显示原因，下一步按钮恢复可点。
 */
class RegisterCallback implements DataCallback2<RegedistVo> {

	private final RegestActivity activity;

	RegisterCallback(RegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, RegedistVo response) {
		activity.nextButton.setClickable(true);
		// A null response shows the transport message, while a body with any status other than "1"
		// shows the server's result text.
		if (response == null || !"1".equals(response.status)) {
			ToastUtil.show(activity, response == null ? dataResponse.message : response.result);
			return;
		}
		UserUtil.saveLoginInfo(activity, String.valueOf(response.userId), response.token);
		UserUtil.put(activity, "phone", activity.phoneEdit.getText().toString().trim());
		LoginAndRegestActivity.giveDays = response.giveDays;
		// These static fields are read later by LoginAndRegestActivity; for example, giveDays 7
		// makes the flag true and 0 makes it false.
		LoginAndRegestActivity.showRegestToast = response.giveDays > 0;
		ToastUtil.show(activity, "注册成功");
		// setPackage keeps the broadcast inside this app.
		activity.sendBroadcast(new Intent(PasswordLoginCallback.LOGIN_SUCCESS).setPackage(activity.getPackageName()));
		activity.finish();
	}
}
