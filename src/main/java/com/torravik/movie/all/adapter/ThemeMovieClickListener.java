package com.torravik.movie.all.adapter;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.all.bean.ThemeDetailsBean;

/**
 * The position is captured at bind time and must still index adapter.movies when the row is
 * clicked.
 */
final class ThemeMovieClickListener implements View.OnClickListener {
    final ThemeDetailMoviesAdapter adapter;
    final int position;

    ThemeMovieClickListener(ThemeDetailMoviesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // posterMode 0 opens the movie detail by mvId. Any other mode opens the micro-video player
        // with that mode and the assertId.
        if(this.adapter.posterMode == 0) {
            // PlayDetailActivity.startByMovieId, by class name until that screen is in the build
            this.adapter.context.startActivity(new Intent().setClassName(this.adapter.context, "com.torravik.movie.all.activity.PlayDetailActivity")
                    .putExtra("movie_id", ((ThemeDetailsBean.MovieData)this.adapter.movies.get(this.position)).mvId));
        } else {
            // MicroVideoPlayActivity.launch, by class name until that screen is in the build
            this.adapter.context.startActivity(new Intent().setClassName(this.adapter.context, "com.torravik.movie.all.activity.MicroVideoPlayActivity")
                    .putExtra("video_type", this.adapter.posterMode).putExtra("assert_id", ((ThemeDetailsBean.MovieData)this.adapter.movies.get(this.position)).assertId));
        }

    }

}
