/*
 * One callback type serves two pages; the constructor used decides which of detail and all is set,
 * and the other stays null.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 发表评论（COMMENT_URL）的结果：成功时重新取评论（详情页还清空输入框；全部评论页记下
 * result=Success，回到详情页时它也刷新），失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class CommentSubmitCallback extends ResultCallback {

	private final MovieDetailsActivity detail;
	private final AllCommentsActivity all;

	CommentSubmitCallback(MovieDetailsActivity activity) {
		this.detail = activity;
		this.all = null;
	}

	CommentSubmitCallback(AllCommentsActivity activity) {
		this.detail = null;
		this.all = activity;
	}

	@Override
	public void onResult(Object result, ResultCode code) {
		// Both pages are used as BaseActivity for the toasts.
		BaseActivity activity = detail != null ? detail : all;
		// Send is re-enabled before any outcome is checked, so a failed post can be retried.
		if (detail != null) {
			MovieDetailsActivity.enableCommentSend(detail);
		} else {
			all.canSubmit = true;
		}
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
		ToastUtil.show(activity, "\u8bc4\u8bba\u6210\u529f");
		if (detail != null) {
			detail.commentInput.setText("");
			// Focus is cleared from the emptied box after a successful post.
			detail.commentInput.clearFocus();
			detail.requestComments();
		} else {
			// Recorded so that this page can report the post to its opener.
			all.resultText = "Success";
			// pendingPage 1 makes CommentListCallback replace the list rather than append to it.
			all.pendingPage = 1;
			all.loadComments(1);
		}
	}
}
