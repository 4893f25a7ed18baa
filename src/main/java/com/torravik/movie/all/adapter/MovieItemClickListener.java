package com.torravik.movie.all.adapter;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.all.bean.AllMovieListBean.MovieDataBean;

/**
 * Opens the detail screen for the bean captured at bind time, so the target stays tied to that
 * bean.
 */
final class MovieItemClickListener implements View.OnClickListener {
	final MovieListAdapter owner;
	final MovieDataBean movie;
	
	MovieItemClickListener(MovieListAdapter movieListAdapter, MovieDataBean movie) {
		this.owner = movieListAdapter;
		this.movie = movie;
	}

	@Override
	public final void onClick(View v) {
		// PlayDetailActivity.startByMovieId, by class name until that screen is in the build
		this.owner.context.startActivity(new Intent().setClassName(this.owner.context, "com.torravik.movie.all.activity.PlayDetailActivity")
		        .putExtra("movie_id", this.movie.mvId));
	}
}
