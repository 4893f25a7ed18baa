/*
 * Reports only problems from a settings update: a null reply shows the transport message, a failed
 * reply shows its error info, and success shows nothing.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;

/**
 * UpdateUserSetting.do 的结果：失败时说明原因。
 */
class UpdateSettingCallback implements DataCallback2<AddressUpdateResponse> {

	private final BaseActivity activity;

	UpdateSettingCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
		if (response == null) {
			activity.showToast(dataResponse.message);
		} else if (!response.success()) {
			activity.showToast(response.getErrorInfo());
		}
	}
}
