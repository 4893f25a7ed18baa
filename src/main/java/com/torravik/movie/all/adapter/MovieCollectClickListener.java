/*
 * Sends the collect toggle for one list row: a collected item (status 1) gets operation "2", and
 * any other status gets "1".
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.bean.AllMovieListBean.MovieDataBean;

final class MovieCollectClickListener implements View.OnClickListener {
	final MovieListAdapter owner;
	final int position;
	
	MovieCollectClickListener(MovieListAdapter movieListAdapter, int i) {
		this.owner = movieListAdapter;
		this.position = i;
	}

	@Override
	public final void onClick(View v) {
		if (((MovieDataBean) this.owner.movies.get(this.position)).collectStatus == 1) {
			// toggleCollect handles the login check, the request and the later status flip.
			this.owner.toggleCollect(this.position, "2");
		} else {
			this.owner.toggleCollect(this.position, "1");
		}
	}
}
