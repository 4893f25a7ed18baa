/*
 * Binds the server's user settings to the switches through bindSettings. A null reply shows the
 * transport message and leaves the switches as they are.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.UserSetttingVo;

/**
 * ShowUserSetting.do 的结果：按服务器的设置勾选各开关；失败时说明原因。
 */
class UserSettingCallback implements DataCallback2<UserSetttingVo> {

	private final ShowCenterContentActivity activity;

	UserSettingCallback(ShowCenterContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, UserSetttingVo response) {
		if (response == null) {
			activity.showToast(dataResponse.message);
			return;
		}
		activity.bindSettings(response);
	}
}
