/*
 * Marks comment loading done on MovieDetailsActivity, then appends the page. The result code is
 * not checked here, so the result is passed on as received.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

/**
 * 影迷影评下一页的结果：接在已有评论后面。
 */
class CommentPageCallback extends ResultCallback<MovieDetailNewVo.Usercom> {

	private final MovieDetailsActivity activity;

	CommentPageCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(MovieDetailNewVo.Usercom result, ResultCode code) {
		MovieDetailsActivity.markCommentLoaded(activity);
		MovieDetailsActivity.appendComments(activity, result);
	}
}
