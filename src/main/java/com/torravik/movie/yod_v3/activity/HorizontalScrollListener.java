/*
 * Opens the movie detail screen for a tapped item in a horizontal recommendation row, reading the
 * item from that row's own adapter.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.vo.FilmArtistWordRecommend;

/**
 * 热播影片横向列表：打开点中影片的详情（其余三行的监听与它相同）。
 */
class HorizontalScrollListener implements AdapterView.OnItemClickListener {

	/**
	 * The host screen, used both as the Intent's context and to start the detail screen.
	 */
	final SearchResultActivity activity;

	HorizontalScrollListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the row's adapter rather than a held list, so it matches what that
		// row holds; the cast assumes every adapter item is a FilmArtistWordRecommend.
		FilmArtistWordRecommend item = (FilmArtistWordRecommend) parent.getAdapter().getItem(position);
		Intent intent = new Intent(activity, MovieDetailsActivity.class);
		intent.putExtra("mvId", item.mvId);
		activity.startActivity(intent);
	}
}
