/*
 * After a successful delete-all, swaps in a new empty list, redraws it, and broadcasts
 * deleteAllAction; a null response means failure and only toasts.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 删除全部收藏影片的结果：成功时清空列表并发出“全部删除”广播（收藏、想看、历史页都在听）。
 */
class MovieDeleteCallback implements DataCallback2<String> {

	private final MyMovieCollectionsActivity activity;

	MovieDeleteCallback(MyMovieCollectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, String response) {
		if (response == null) {
			activity.showToast(dataResponse.message);
			return;
		}
		// A new list is assigned rather than the old one being cleared in place, so anything still
		// holding the old list keeps its contents.
		activity.movies = new ArrayList<com.torravik.movie.yod_v3.vo.BaseMovieInfo>();
		activity.showMovies(activity.movies);
		activity.sendBroadcast(new Intent(MyMovieCollectionsActivity.deleteAllAction));
	}
}
