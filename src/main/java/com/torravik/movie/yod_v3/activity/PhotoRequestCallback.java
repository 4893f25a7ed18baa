/*
 * Handles the reply to a collect or uncollect request for the current photo. Any result that is
 * not an AddressUpdateResponse is treated as a network failure.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/** 收藏/取消收藏当前这张表情（PHOTO_COLLECT type 6）的结果：成功时记下新的收藏状态 */
@SuppressWarnings("rawtypes")
final class PhotoRequestCallback implements DataCallback2 {

	private final MovieDetailPhotoActivity activity;

	PhotoRequestCallback(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object result) {
		if (!(result instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, "网络异常，请稍后再试");
			return;
		}
		AddressUpdateResponse response = (AddressUpdateResponse) result;
		if (!response.success()) {
			ToastUtil.show(activity, response.getErrorInfo());
			return;
		}
		// optype still holds the action that was sent. "1" meant collect, so the item becomes
		// storeStatus 1 and the next tap will send "0"; a sent "0" works the other way round.
		boolean collected = "1".equals(activity.optype);
		ToastUtil.show(activity, collected ? "收藏成功" : "已取消收藏");
		// currentIndex is read when the reply arrives, so this marks whichever photo is current at
		// that moment.
		activity.photoItems.get(activity.currentIndex).storeStatus = collected ? 1 : 0;
		activity.optype = collected ? "0" : "1";
	}
}
