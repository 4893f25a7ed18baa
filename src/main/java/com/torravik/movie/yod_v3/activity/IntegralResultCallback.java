/*
 * Passes the fetched points data straight to the screen, including null on failure, and leaves the
 * empty-state decision to showIntegral.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.MyIntegralVo;

/**
 * 我的积分取回后交给页面显示（失败时为 null，页面显示空白提示）。
 */
class IntegralResultCallback implements DataCallback2<MyIntegralVo> {
	private final MyIntegralActivity activity;

	IntegralResultCallback(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, MyIntegralVo response) {
		activity.showIntegral(response);
	}
}
