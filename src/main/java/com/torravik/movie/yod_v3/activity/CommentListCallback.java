/*
 * Applies one page of comments to AllCommentsActivity, using pendingPage to tell a first load from
 * an append.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

/**
 * 全部评论页取评论（commentListUrl）的结果：第一页换掉列表，后面的页接在末尾。
 */
class CommentListCallback extends ResultCallback<MovieDetailNewVo.Usercom> {

	private final AllCommentsActivity activity;

	CommentListCallback(AllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(MovieDetailNewVo.Usercom result, ResultCode code) {
		if (code != ResultCode.Success) {
			activity.footerView.setVisibility(android.view.View.GONE);
			// On failure pendingPage is rolled back so the same page can be asked for again, as 3
			// back to 2.
			activity.pendingPage--;
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
		} else if (activity.pendingPage <= 1) {
			activity.showComments(result);
		} else {
			activity.appendComments(result);
		}
	}
}
