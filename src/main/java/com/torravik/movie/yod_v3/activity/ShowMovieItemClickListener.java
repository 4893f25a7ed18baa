/*
 * Opens a new MovieDetailsActivity for the related movie that was tapped.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点相关影片：打开那部影片的详情。
 */
class ShowMovieItemClickListener implements AdapterView.OnItemClickListener {

	private final MovieDetailsActivity activity;

	ShowMovieItemClickListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MovieDetailsActivity.class);
		// The adapter's items must be MvStoreVo.MovieVo; the numeric mvId is turned into a string,
		// so 42 becomes "42".
		intent.putExtra("mvId", "" + ((com.torravik.movie.yod_v3.vo.MvStoreVo.MovieVo) parent.getAdapter().getItem(position)).mvId);
		activity.startActivity(intent);
	}
}
