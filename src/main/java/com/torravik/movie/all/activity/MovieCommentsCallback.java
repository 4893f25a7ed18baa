/*
 * Stores the received comments on the activity and redraws with them plus whatever movie info the
 * activity holds at that moment. The info callback does the same in reverse, so whichever reply
 * arrives last renders both.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.net.HttpCallback;

final class MovieCommentsCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    MovieCommentsCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        MovieCommentsBean bean = (MovieCommentsBean) response;
        activity.commentsBean = bean;
        activity.showMovieData(activity.movieBaseInfo, bean);
    }

    @Override
    public void onError(Request request, Exception e) {
        // On failure only the no-network view is shown, and earlier data stays.
        if (!activity.noNetView.isShown()) {
            activity.noNetView.setVisibility(View.VISIBLE);
        }
    }
}
