/*
 * Shows or hides the cast list, its heading and the meta text of the detail header, and swaps the
 * more icon to match. The holder's expanded flag records the current state between taps.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.MovieDetailAdapter.MovieMetaHolder;

final class MovieMetaToggleListener implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	final MovieMetaHolder holder;

	MovieMetaToggleListener(MovieDetailAdapter adapter2, MovieMetaHolder holder2) {
		this.adapter = adapter2;
		this.holder = holder2;
	}

	@Override
	public final void onClick(View v) {
		boolean z = false;
		// The branch reads the flag before it is inverted below, so it describes the state being
		// left.
		if (this.holder.expanded) {
			this.holder.recyclerView.setVisibility(View.GONE);
			this.holder.tvTitleDirector.setVisibility(View.GONE);
			this.holder.tvMovieMeta.setVisibility(View.GONE);
			this.holder.ivMovieMetaMore.setImageResource(R.mipmap.intro_packup_ico);
		} else {
			this.holder.recyclerView.setVisibility(View.VISIBLE);
			this.holder.tvTitleDirector.setVisibility(View.VISIBLE);
			this.holder.tvMovieMeta.setVisibility(View.VISIBLE);
			this.holder.ivMovieMetaMore.setImageResource(R.mipmap.intro_unfold_ico);
		}

		MovieMetaHolder movieMetaHolder = this.holder;
		// The flag is inverted only after the views change, so z ends up as the negation of
		// expanded.
		if (!this.holder.expanded) {
			z = true;
		}

		movieMetaHolder.expanded = z;
	}
}
