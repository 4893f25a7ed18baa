/*
 * Updates ArtistDetailActivity's collected flag and its button label after the artist collect
 * request returns.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 收藏/取消收藏艺人（COLLECT type 1）的结果：成功时换过按钮上的字，失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class CollectResponseCallback implements DataCallback2 {

	private final ArtistDetailActivity activity;

	CollectResponseCallback(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object result) {
		// A null result or any other type counts as a network failure.
		if (!(result instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		AddressUpdateResponse response = (AddressUpdateResponse) result;
		if (!response.success()) {
			ToastUtil.show(activity, response.getErrorInfo());
			return;
		}
		// The toast is picked from the flag before it flips: collected true at this point shows
		// one message, false the other.
		ToastUtil.show(activity, activity.collected ? "\u6536\u85cf\u6210\u529f" : "\u5df2\u53d6\u6d88\u6536\u85cf");
		activity.collected = !activity.collected;
		// The label is taken from the flipped value.
		activity.collectText.setText(activity.collected ? "\u6536\u85cf" : "\u53d6\u6d88\u6536\u85cf");
	}
}
