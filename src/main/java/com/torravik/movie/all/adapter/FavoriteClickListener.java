/*
 * Handles the favourite button on the detail page. A guest sees a toast and is sent to login. A
 * logged-in user sends a collect operation for activity.movieId, and its result is handled by a
 * callback that holds the tapped ImageView.
 */
package com.torravik.movie.all.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.MovieListCollectCallback;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.ToastUtil;

final class FavoriteClickListener implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	
	FavoriteClickListener(MovieDetailAdapter adapter2) {
		this.adapter = adapter2;
	}

	@Override
	public final void onClick(View v) {
		PlayDetailActivity activity = this.adapter.activity;
		// The tapped view must be an ImageView, otherwise this cast throws ClassCastException.
		ImageView imageView = (ImageView) v;
		if (!NetworkUtils.isLoggedIn(activity)) {
			ToastUtil.showToast(activity, "\u767b\u5f55\u540e\u624d\u80fd\u6536\u85cf\u5f71\u7247");
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			// A collectStatus of 0 sends operation 1, and any other status sends operation 2.
			int operationType = activity.movieInfo.collectStatus == 0 ? 1 : 2;
			ApiRequest request = new ApiRequest("VideoCollectOperation.do");
			request.addParam("videoId", Integer.toString(activity.movieId)).addParam("videoType", "1").addParam("operationType", Integer.toString(operationType));
			// The callback receives the activity and the tapped ImageView; the movie's cached
			// status is not changed here.
			HttpRequests.requestString(request, new MovieListCollectCallback(activity, imageView));
		}
	}
}
