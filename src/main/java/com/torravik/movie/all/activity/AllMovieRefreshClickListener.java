/*
 * Clears movies, bannerUrls and both stored reply results on AllMovieActivity before calling
 * loadData, so showData cannot mix old and new replies, then scrolls the RecyclerView back to the
 * top.
 */
package com.torravik.movie.all.activity;

import android.view.View;

final class AllMovieRefreshClickListener implements View.OnClickListener {
    final AllMovieActivity activity;

    AllMovieRefreshClickListener(AllMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.movies.clear();
        activity.movieList = null;
        activity.topData = null;
        activity.bannerUrls.clear();
        activity.loadData();
        activity.recyclerView.scrollToPosition(0);
    }
}
