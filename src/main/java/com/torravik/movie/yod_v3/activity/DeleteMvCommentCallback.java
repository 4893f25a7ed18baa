/*
 * Handles the result of deleting all of the user's comments under a movie. The reply must be
 * exactly "1"; on that, both comment lists are emptied and deleted is set.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.ListAdapter;

import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 删掉这部影片下自己的评论（DeleteMvComment.do）的结果：成功时列表清空，不能再删。
 */
class DeleteMvCommentCallback extends ResultCallback<String> {

	private final WatchCommendActivity activity;

	DeleteMvCommentCallback(WatchCommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, ResultCode code) {
		// Any other reply counts as failure. A null reply shows a fixed message, and any other
		// text is shown as returned.
		if (!"1".equals(result)) {
			ToastUtil.show(activity, result == null ? "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" : result);
			return;
		}
		// Sets deleted before the views change.
		activity.deleted = true;
		activity.focusComments.clear();
		activity.holeComments.clear();
		// Setting the adapters to null, after clearing the backing lists, leaves both lists empty
		// on screen.
		activity.focusListView.setAdapter((ListAdapter) null);
		activity.commentListView.setAdapter((ListAdapter) null);
		ToastUtil.show(activity, "\u5220\u9664\u6210\u529f");
	}
}
