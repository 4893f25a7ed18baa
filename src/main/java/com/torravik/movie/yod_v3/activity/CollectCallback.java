/*
 * Applies a successful collect toggle to every copy of the state on MovieDetailsActivity: isStore,
 * movieVo.store, the purchase listener's flag, the icon, plus a toast.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.R;
import android.view.View;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 收藏/取消收藏影片（COLLECT_URL）的结果：成功时换收藏图标，失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class CollectCallback extends ResultCallback {

	private final MovieDetailsActivity activity;

	CollectCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, ResultCode code) {
		// Anything other than an AddressUpdateResponse, null included, is treated as a network
		// failure.
		if (!(result instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		AddressUpdateResponse response = (AddressUpdateResponse) result;
		if (!response.success()) {
			ToastUtil.show(activity, response.getErrorInfo());
			return;
		}
		// The request is a toggle, so success flips the local flag instead of reading the state
		// from the reply.
		activity.isStore = !activity.isStore;
		if (activity.movieVo != null) {
			// Kept in sync as 1 or 0 so that later reads of movieVo agree with the icon.
			activity.movieVo.store = activity.isStore ? 1 : 0;
		}
		if (activity.purchaseListener != null) {
			activity.purchaseListener.stored = activity.isStore;
		}
		activity.collectStateIcon.setImageResource(activity.isStore ? R.drawable.md_collected : R.drawable.md_collect);
		// The message is chosen from the new state.
		ToastUtil.show(activity, activity.isStore ? "\u6536\u85cf\u6210\u529f" : "\u5df2\u53d6\u6d88\u6536\u85cf");
	}
}
