package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 发表评论（COMMENT_URL）的结果：成功时清空输入框并重新取评论，失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class CommentSubmitCallback extends ResultCallback {

	private final MovieDetailsActivity activity;

	CommentSubmitCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, ResultCode code) {
		MovieDetailsActivity.enableCommentSend(activity);
		if (!(result instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		AddressUpdateResponse response = (AddressUpdateResponse) result;
		if (!response.success()) {
			ToastUtil.show(activity, response.getErrorInfo());
			return;
		}
		activity.commentInput.setText("");
		activity.commentInput.clearFocus();
		ToastUtil.show(activity, "\u8bc4\u8bba\u6210\u529f");
		activity.requestComments();
	}
}
