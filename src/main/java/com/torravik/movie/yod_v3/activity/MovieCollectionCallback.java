/*
 * Stores and shows the fetched saved movies, and toggles the empty view and the two title buttons
 * by whether the list has items; a null result only toasts the message.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.vo.BaseMovieInfo;

import java.util.List;

/**
 * MY_MOVIE_COLLECTIONS 的结果：有影片时显示列表并启用编辑、切换两个按钮；没有时显示空页。
 */
class MovieCollectionCallback implements DataCallback2<List<BaseMovieInfo>> {

	private final MyMovieCollectionsActivity activity;

	MovieCollectionCallback(MyMovieCollectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<BaseMovieInfo> response) {
		if (response == null) {
			activity.showToast(dataResponse.message);
			return;
		}
		// Stored on the screen before display, so later actions work on this same list.
		activity.movies = response;
		// With an empty list, the empty view shows and both buttons are disabled and set to alpha
		// 0, so they disappear but keep their space.
		boolean any = !response.isEmpty();
		activity.emptyView.setVisibility(any ? View.GONE : View.VISIBLE);
		activity.iv_title_right.setEnabled(any);
		activity.iv_title_right_sec.setEnabled(any);
		activity.iv_title_right.setAlpha(any ? 1.0f : 0.0f);
		activity.iv_title_right_sec.setAlpha(any ? 1.0f : 0.0f);
		activity.showMovies(response);
	}
}
