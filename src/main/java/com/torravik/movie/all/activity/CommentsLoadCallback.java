/*
 * Stores the loaded comment set on the activity and passes it, with movieInfo, to showDetail. On a
 * network error it shows the no-network view if that view is not already shown.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.net.HttpCallback;

final class CommentsLoadCallback extends HttpCallback {

    final PlayDetailActivity activity;

    CommentsLoadCallback(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The reply is cast as it arrives, so showDetail receives whatever object came back,
        // including null.
        activity.movieComments = (MovieCommentsBean) response;
        activity.showDetail(activity.movieInfo, activity.movieComments);
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (!activity.noNetView.isShown()) {
            activity.noNetView.setVisibility(View.VISIBLE);
        }
    }
}
