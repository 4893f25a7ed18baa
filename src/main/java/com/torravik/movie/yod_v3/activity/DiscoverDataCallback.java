/*
 * Shows the discover library result on DiscoverSearchActivity, or toasts the failure message.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.MyDiscoverFragVo;

/**
 * 发现影片库（DISCOVER_SEARCH）的结果：把热门、类型、特效、奖项和排序排到各自的面板里。
 */
class DiscoverDataCallback implements DataCallback2<MyDiscoverFragVo> {

	private final DiscoverSearchActivity activity;

	DiscoverDataCallback(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, MyDiscoverFragVo vo) {
		// Requires both a Success code and a non-null value; either missing shows the message and
		// leaves the panels unchanged.
		if (!dataResponse.isSuccess() || vo == null) {
			activity.showToast(dataResponse.message);
			return;
		}
		DiscoverSearchActivity.showDiscoverData(activity, vo);
	}
}
