/*
 * Handles the reply to uploading a third-party user's nickname and avatar.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 第三方登录后提交昵称与头像（UPDATE_USER_INFO）的结果：成功时记下昵称；无论结果如何，登录已完成，
 * 都通知登录成功。
 */
@SuppressWarnings("rawtypes")
class UploadUserInfoCallback implements DataCallback2 {

	private final LoginAndRegestActivity activity;

	UploadUserInfoCallback(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		// The nickname is saved only for a successful AddressUpdateResponse with a non-null
		// authResult. announce runs on every reply, since the login has already succeeded.
		if (response instanceof AddressUpdateResponse && ((AddressUpdateResponse) response).success()
				&& activity.authResult != null) {
			UserUtil.put(activity, "nickname", activity.authResult.nickName);
		}
		PasswordLoginCallback.announce(activity);
	}
}
