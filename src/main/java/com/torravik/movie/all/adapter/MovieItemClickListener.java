/*
 * Opens the play detail screen for the tapped list item by its mvId, using the movie bean captured
 * when the row was bound.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.bean.AllMovieListBean.MovieDataBean;

final class MovieItemClickListener implements View.OnClickListener {
	final MovieListAdapter owner;
	final MovieDataBean movie;
	
	MovieItemClickListener(MovieListAdapter movieListAdapter, MovieDataBean movie) {
		this.owner = movieListAdapter;
		this.movie = movie;
	}

	@Override
	public final void onClick(View v) {
		PlayDetailActivity.startByMovieId(this.owner.context, this.movie.mvId);
	}
}
