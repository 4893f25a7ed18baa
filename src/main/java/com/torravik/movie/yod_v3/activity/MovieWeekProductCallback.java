/*
 * Receives the week product details. A reply with status "1" goes to the activity for display;
 * otherwise the reason is shown and the activity is finished.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;

import java.util.Map;

/**
 * 套餐详情取回后显示；服务拒绝或取不到时提示并关闭页面。
 */
class MovieWeekProductCallback implements DataCallback2<Map<String, String>> {
	private final MovieWeekActivity activity;

	MovieWeekProductCallback(MovieWeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Map<String, String> response) {
		if (response != null && "1".equals(response.get("status"))) {
			activity.showProductInfo(response);
		} else {
			ToastUtil.show(activity, response == null ? dataResponse.message : response.get("errorInfo"));
			// Finishing follows the toast in every failure case, including a null reply.
			activity.finish();
		}
	}
}
