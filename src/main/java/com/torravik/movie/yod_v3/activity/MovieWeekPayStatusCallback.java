/*
 * Handles the server's reply to a pay status report. A status of "1" switches the week page to its
 * logged-in state; anything else shows a toast.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;

import java.util.Map;

/**
 * 服务对支付状态的答复：已支付时换成购买成功的结果区，否则提示服务的说明（如"未支付"）。
 */
class MovieWeekPayStatusCallback implements DataCallback2<Map<String, String>> {
	private final MovieWeekActivity activity;

	MovieWeekPayStatusCallback(MovieWeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Map<String, String> response) {
		if (response != null && "1".equals(response.get("status"))) {
			activity.showLoggedInState();
		} else {
			// A null map means the request itself failed, so the request's message is shown
			// instead of the reply's errorInfo.
			ToastUtil.show(activity, response == null ? dataResponse.message : response.get("errorInfo"));
		}
	}
}
