/*
 * Handles the post reply for CommentsActivity. canSubmit is reset first, so every outcome, success
 * or error, allows another tap.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.content.Intent;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 写评论页发表（commentUrl）的结果：成功时带着 result=Success 回到详情页（它会重新取评论），
 * 失败时显示服务端的说明，可以再发。
 */
@SuppressWarnings("rawtypes")
class CommentPostCallback implements DataCallback2 {

	private final CommentsActivity activity;

	CommentPostCallback(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object result) {
		activity.canSubmit = true;
		// A null result or any type other than AddressUpdateResponse shows a network error.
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
		// The result is set before closeActivity so that it reaches the opener.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", "Success"));
		activity.closeActivity();
	}
}
