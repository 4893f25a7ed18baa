/*
 * Stores the received base info on the activity and calls showMovieData with it and the comments
 * stored so far.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.net.HttpCallback;

final class MovieInfoCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    MovieInfoCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        MovieBaseInfoBean movieBaseInfoBean = (MovieBaseInfoBean) response;
        activity.movieBaseInfo = movieBaseInfoBean;
        // Copied from the activity onto the new bean before display, so showMovieData sees the
        // activity's videoType rather than the response's value.
        activity.movieBaseInfo.videoType = activity.videoType;
        activity.showMovieData(movieBaseInfoBean, activity.commentsBean);
    }

    @Override
    public void onError(Request request, Exception e) {
        // On failure only the no-network view appears, and stored data is kept.
        if (!activity.noNetView.isShown()) {
            activity.noNetView.setVisibility(View.VISIBLE);
        }

    }
}
