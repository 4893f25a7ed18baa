/*
 * Response handler for a list item's collect request. It flips the item's cached collectStatus
 * between 0 and 1 and redraws the list, or shows a network error toast when the call fails.
 */
package com.torravik.movie.all.adapter;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.AllMovieListBean.MovieDataBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class MovieCollectCallback extends HttpCallback {
	final MovieListAdapter owner;
	final int position;
	
	MovieCollectCallback(MovieListAdapter movieListAdapter, int i) {
		this.owner = movieListAdapter;
		this.position = i;
	}

	@Override
	public void onResponse(Object response) {
		// Any response counts as success, because the body is not read. A status other than 0 or 1
		// is left unchanged, though the list still redraws.
		if (((MovieDataBean) this.owner.movies.get(this.position)).collectStatus == 1) {
			((MovieDataBean) this.owner.movies.get(this.position)).collectStatus = 0;
		} else if (((MovieDataBean) this.owner.movies.get(this.position)).collectStatus == 0) {
			((MovieDataBean) this.owner.movies.get(this.position)).collectStatus = 1;
		}

		// The whole list is redrawn, not just the row at position.
		this.owner.notifyDataSetChanged();
	}

	@Override
	public void onError(Request request, Exception ex) {
		ToastUtil.showToast(this.owner.context, R.string.toast_net_exception);
	}
}
