/*
 * Handles the reply to a like or unlike on a poster or wallpaper: it toasts the outcome and flips
 * the screen's operateType so the next tap sends the opposite action.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/** 海报/壁纸：点赞（收藏这张，LIKE_URL type 6）的结果：成功时记下新的状态 */
@SuppressWarnings("rawtypes")
final class LikeCallback implements DataCallback2 {

	private final MovieDetailPhotoCardActivity activity;

	LikeCallback(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object result) {
		// Anything other than an AddressUpdateResponse, null included, is treated as a network
		// failure.
		if (!(result instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, "网络异常，请稍后再试");
			return;
		}
		AddressUpdateResponse response = (AddressUpdateResponse) result;
		if (!response.success()) {
			ToastUtil.show(activity, response.getErrorInfo());
			return;
		}
		// operateType "1" means the request just sent was a like: "1" shows the like toast and
		// becomes "0", so the next tap unlikes; any other value shows the unlike toast and becomes
		// "1".
		boolean liked = "1".equals(activity.operateType);
		ToastUtil.show(activity, liked ? "点赞成功" : "已取消点赞");
		activity.operateType = liked ? "0" : "1";
	}
}
