/*
 * Receives the user's credit data and passes it to MyCreditActivity for display. A null result
 * means the request failed, and its message is shown instead.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.MyIntregalVo;

/**
 * 我的积分取回后显示；取不到时提示。
 */
class MyCreditCallback implements DataCallback2<MyIntregalVo> {
	private final MyCreditActivity activity;

	MyCreditCallback(MyCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, MyIntregalVo response) {
		if (response != null) {
			activity.showScore(response);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
