/*
 * Marks comment loading done and hands the first page to MovieDetailsActivity.refreshComments; the
 * result code is not checked here, so the result goes on as received.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

/**
 * 影迷影评第一页（COMMENT_LIST_URL）的结果：换掉详情页上的评论。
 */
class CommentRefreshCallback extends ResultCallback<MovieDetailNewVo.Usercom> {

	private final MovieDetailsActivity activity;

	CommentRefreshCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(MovieDetailNewVo.Usercom result, ResultCode code) {
		MovieDetailsActivity.markCommentLoaded(activity);
		MovieDetailsActivity.refreshComments(activity, result);
	}
}
