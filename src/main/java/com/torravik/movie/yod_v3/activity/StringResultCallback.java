/*
 * Handles the server reply to a personal-center detail update. A reply that is not an
 * AddressUpdateResponse, or one that reports failure, shows a toast with the transport message or
 * the error info. A successful update of type 4 re-syncs the two sex check boxes to activity.sex.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 个人中心的修改（UpdateUserDetail.do：爱好、微博/QQ 绑定、性别）的结果：成功时把性别的选中换到所选的一项；
 * 失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class StringResultCallback implements DataCallback2 {

	private final PerInfoCenterActivity activity;

	StringResultCallback(PerInfoCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		if (!(response instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		AddressUpdateResponse result = (AddressUpdateResponse) response;
		if (!result.success()) {
			ToastUtil.show(activity, result.getErrorInfo());
			return;
		}
		// Only update type 4 touches the check boxes: sex 1 checks male, 0 checks female, and any
		// other value clears both.
		if (activity.updateType == 4) {
			activity.maleCheck.setChecked(activity.sex == 1);
			activity.femaleCheck.setChecked(activity.sex == 0);
		}
	}
}
