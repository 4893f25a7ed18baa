/*
 * Makes a tap on the arrow behave like a tap on the more icon by calling performClick on
 * ivMovieMetaMore, so both run whatever click listener that icon has.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.adapter.MovieDetailAdapter.MovieMetaHolder;

final class MovieMetaArrowClickListener implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	final MovieMetaHolder holder;
	
	MovieMetaArrowClickListener(MovieDetailAdapter adapter2, MovieMetaHolder holder2) {
		this.adapter = adapter2;
		this.holder = holder2;
	}

	@Override
	public final void onClick(View v) {
		this.holder.ivMovieMetaMore.performClick();
	}
}
