/*
 * Handles the reply to a phone and password login. saveLogin checks the reply, stores the user id,
 * token, nickname, user type and VIP flag, and records any gift days. announce clears the
 * in-progress flag and broadcasts LOGIN_SUCCESS within the app's package. onInfo announces only
 * when saving succeeded.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.UserInfovo;

import org.json.JSONObject;

/**
 * 手机号密码登录的结果：成功时保存登录信息并发出登录成功的广播（各页面据此刷新，登录页随之关闭）；
 * 失败时在提示文字处显示服务端的说明。
 */
class PasswordLoginCallback implements DataCallback2<UserInfovo> {

	static final String LOGIN_SUCCESS = "com.torravik.movie.all.loginsucc";

	private final LoginAndRegestActivity activity;

	PasswordLoginCallback(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, UserInfovo response) {
		if (saveLogin(activity, dataResponse, response)) {
			announce(activity);
		}
	}

	/** 登录成功时保存用户信息并返回 true；失败时显示原因 */
	static boolean saveLogin(LoginAndRegestActivity activity, DataResponse dataResponse, UserInfovo vo) {
		// A missing reply or any status other than 1 is a failure. The in-progress flag is cleared
		// and the reason is shown in the hint text.
		if (vo == null || vo.status != 1) {
			activity.loginInProgress = false;
			activity.hintText.setText(errorText(dataResponse));
			activity.hintText.setVisibility(View.VISIBLE);
			return false;
		}
		UserUtil.saveLoginInfo(activity, vo.userid, vo.token);
		UserUtil.put(activity, "nickname", vo.nickname);
		UserUtil.put(activity, "userType", vo.userType);
		// VIP is derived from userType; only "1" counts as VIP.
		UserUtil.put(activity, "isVip", "1".equals(vo.userType));
		// Gift days are stored in statics on the login activity, and the toast is flagged only
		// when they are positive.
		if (vo.giveDays > 0) {
			LoginAndRegestActivity.giveDays = vo.giveDays;
			LoginAndRegestActivity.showRegestToast = true;
		}
		return true;
	}

	/** 通知各页面登录成功 */
	static void announce(LoginAndRegestActivity activity) {
		activity.loginInProgress = false;
		// setPackage limits the broadcast to receivers in this app.
		activity.sendBroadcast(new Intent(LOGIN_SUCCESS).setPackage(activity.getPackageName()));
	}

	private static String errorText(DataResponse dataResponse) {
		try {
			// Prefers errorInfo from the raw reply text. If the reply is null or not JSON, the
			// exception is swallowed and the request's message, or a fixed fallback, is used.
			String info = new JSONObject(dataResponse.reply).optString("errorInfo");
			if (info.length() > 0) {
				return info;
			}
		} catch (Exception e) {
			// 没有回复原文时用请求的说明
		}
		return dataResponse.message == null ? "登录失败" : dataResponse.message;
	}
}
