/*
 * Opens the movie at a fixed position of ThemeDetailMoviesAdapter. With posterMode 0 it starts
 * PlayDetailActivity by the item's mvId. Otherwise it starts MicroVideoPlayActivity, passing
 * posterMode through as the mode along with the item's assertId.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.bean.ThemeDetailsBean;

final class ThemeMovieClickListener implements View.OnClickListener {
    final ThemeDetailMoviesAdapter adapter;
    final int position;

    ThemeMovieClickListener(ThemeDetailMoviesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Each element of movies is cast to ThemeDetailsBean.MovieData at use, so the list must
        // hold that type.
        if(this.adapter.posterMode == 0) {
            PlayDetailActivity.startByMovieId(this.adapter.context, ((ThemeDetailsBean.MovieData)this.adapter.movies.get(this.position)).mvId);
        } else {
            MicroVideoPlayActivity.launch(this.adapter.context, this.adapter.posterMode, ((ThemeDetailsBean.MovieData)this.adapter.movies.get(this.position)).assertId);
        }

    }

}
