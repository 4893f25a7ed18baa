/*
 * Handles the store or unstore result on the classic-line detail page. On success it flips the
 * page's storeStatus, updates the current line and the menu, and toasts the new state.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 经典台词详情的收藏 / 取消收藏（storeUrl）的结果：成功时当前台词的收藏状态翻过来，
 * 菜单跟着改；失败时显示服务端的说明。
 */
class DetailRequestCallback implements DataCallback2<AddressUpdateResponse> {

	private final ClassicLineDetailActivity activity;

	DetailRequestCallback(ClassicLineDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
		// A null response shows the transport message; a server refusal shows the server's error
		// text. Neither changes any state.
		if (response == null || !response.success()) {
			ToastUtil.show(activity, response == null ? dataResponse.message : response.getErrorInfo());
			return;
		}
		// "0" means the line was not yet stored, so it becomes "1" and the toast reports stored.
		// Any other value, such as "1", becomes "0".
		boolean stored = "0".equals(activity.storeStatus);
		activity.storeStatus = stored ? "1" : "0";
		if (activity.classicLines != null) {
			// Uses the pager's current item, so the line shown now is updated even if
			// currentPosition lags behind.
			activity.classicLines.get(activity.viewPager.getCurrentItem()).storeStatus = stored ? 1 : 0;
		}
		activity.updateStatus(activity.storeStatus);
		ToastUtil.show(activity, stored ? "已收藏" : "已取消收藏");
	}
}
