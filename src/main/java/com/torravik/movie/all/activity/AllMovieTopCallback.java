/*
 * Receives the top-movie reply for AllMovieActivity, stores it as topData and calls the shared
 * showData with topData and the current movieList, mirroring the movie-list callback.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.MovieTopDataBean;
import com.torravik.movie.all.net.HttpCallback;

final class AllMovieTopCallback extends HttpCallback {
    final AllMovieActivity activity;


    AllMovieTopCallback(AllMovieActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取靠前MOVIE返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // Skipped while loadingView is null, so no field or view changes in that case.
        if (activity.loadingView != null) {
            try {
                Gson gson = new Gson();
                activity.topData = gson.fromJson(result, MovieTopDataBean.class);
                activity.showData(activity.topData, activity.movieList);
            } catch (Exception e) {
                Log.e(activity.simpleName, "onResponse: ", e);
                onError(null, e);
            }
        }
    }

    /**
     * 获取靠前MOVIE失败
     */
    @Override
    public void onError(Request request, Exception e) {
        // Unlike the movie-list callback, the error is logged even when loadingView is null; only
        // the view changes are guarded.
        Log.e(activity.simpleName, "onError: " + e);
        if (activity.loadingView != null) {
            activity.noNetView.setVisibility(View.VISIBLE);
            activity.loadingView.hide();
        }
    }
}
