/*
 * Receives the movie-list reply for AllMovieActivity, parses the JSON with Gson into the
 * activity's movieList and calls showData with topData and movieList together, so the same display
 * step runs after either this reply or the top-data reply.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.AllMovieListBean;
import com.torravik.movie.all.net.HttpCallback;

final class AllMovieListCallback extends HttpCallback {
    final AllMovieActivity activity;

    AllMovieListCallback(AllMovieActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取电影列表返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // With loadingView null the reply is dropped and no field or view is touched.
        if (activity.loadingView != null) {
            try {
                Gson gson = new Gson();
                activity.movieList = gson.fromJson(result, AllMovieListBean.class);
                activity.showData(activity.topData, activity.movieList);
            } catch (Exception e) {
                Log.e(activity.simpleName, "onResponse: ", e);
                // Parse or display failures reuse the error path, which shows noNetView and hides
                // the loading view.
                onError(null, e);
            }
        }
    }

    /**
     * 获取电影列表失败
     */
    @Override
    public void onError(Request request, Exception e) {
        if (activity.loadingView != null) {
            Log.e(activity.simpleName, "onError: " + e);
            activity.noNetView.setVisibility(View.VISIBLE);
            activity.loadingView.hide();
        }
    }
}
