/*
 * Handles the result of deleting one of the user's own comments. It shows one of two toasts and,
 * on success, reloads the page through processLogic.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删掉自己的一条评论（DelMyComments.do）的结果：成功时重新取这部影片的评论。
 */
class DelMyCommentCallback extends ResultCallback<String> {

	private final WatchCommendActivity activity;

	DelMyCommentCallback(WatchCommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, ResultCode code) {
		boolean ok = false;
		try {
			// Success requires all three: a Success code, a non-null reply, and a JSON status of
			// 1. A missing status reads as 0 and counts as failure.
			ok = code == ResultCode.Success && result != null && new JSONObject(result).optInt("status") == 1;
		} catch (JSONException e) {
			// A reply that is not valid JSON counts as failure instead of throwing.
			ok = false;
		}
		ToastUtil.show(activity, ok ? "\u5220\u9664\u6210\u529f" : "\u5220\u9664\u5931\u8d25");
		if (ok) {
			// Runs only after the toast, and only on success.
			activity.processLogic();
		}
	}
}
