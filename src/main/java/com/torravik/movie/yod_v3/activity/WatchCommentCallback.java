/*
 * Shows a single toast after a comment action. A non-success code or a null result shows the first
 * message; anything else shows the second.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.CommentVo;

/**
 * 对一条评论操作后的回复（CommentVo）：说明成功与否。
 */
class WatchCommentCallback extends ResultCallback<CommentVo> {

	private final MyWatchCommentActivity activity;

	WatchCommentCallback(MyWatchCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(CommentVo result, ResultCode code) {
		if (code != ResultCode.Success || result == null) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		ToastUtil.show(activity, "\u64cd\u4f5c\u6210\u529f");
	}
}
