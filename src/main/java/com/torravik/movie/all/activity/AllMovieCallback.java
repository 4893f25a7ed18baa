/*
 * Handles the reply to one page request of the movie list. On success it parses the JSON string
 * with Gson, copies the paging values into the activity, appends the page's movies to the
 * activity's accumulated list and sets the list view's status from the list size. On error it
 * either rolls back a follow-up page or shows the no-network view. Both methods skip all work when
 * the activity's loadingView is null, and both first hide a loading view that is showing.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.AllMovieListBean;
import com.torravik.movie.all.net.HttpCallback;

final class AllMovieCallback extends HttpCallback {
    final AllMovieActivity activity;
    /**
     * Page number this request was for; only onError reads it, to tell a first load (1 or less)
     * from a follow-up page.
     */
    final int page;

    AllMovieCallback(AllMovieActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        if (this.activity.loadingView != null) {
            if (this.activity.loadingView.isShown()) {
                this.activity.loadingView.hide();
            }
            if (this.activity.noNetView.isShown()) {
                this.activity.noNetView.setVisibility(View.GONE);
            }
            Gson gson = new Gson();
            try {
                AllMovieListBean allMovieListBean = gson.fromJson(result, AllMovieListBean.class);
                if (allMovieListBean != null) {
                    this.activity.pageBean = allMovieListBean.page;
                    // A reply whose page object is null throws here; the catch below only logs it,
                    // so no paging value or movie is changed.
                    this.activity.pageCount = this.activity.pageBean.pageCount;
                    this.activity.totalPages = this.activity.pageBean.totalPage;
                    this.activity.pageIndex = this.activity.pageBean.pageIndex;
                    // Movies are appended, not replaced, so each successful page grows the list,
                    // and the adapter is then handed the whole accumulated list.
                    this.activity.movies.addAll(allMovieListBean.movieData);
                    this.activity.movieAdapter.setMovies(this.activity.movies);
                    // The status follows the accumulated count: 0 movies ends on 2, exactly 1 ends
                    // on 5, and 2 or more ends on 4. For example, a first page holding a single
                    // movie ends on 5.
                    if (this.activity.movies.size() > 0) {
                        this.activity.xlvListView.setStatus(4);
                        if (this.activity.movies.size() < 2) {
                            this.activity.xlvListView.setStatus(5);
                        } else {
                            this.activity.xlvListView.setStatus(4);
                        }
                    } else {
                        this.activity.xlvListView.setStatus(2);
                    }
                }
            } catch (Exception e) {
                // Parse or update failures are only logged; the loading and no-network views have
                // already been hidden by this point.
                Log.e(this.activity.simpleName, "onResponse: ", e);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (this.activity.loadingView != null) {
            Log.e(this.activity.simpleName, "onError: " + e);
            if (this.activity.loadingView.isShown()) {
                this.activity.loadingView.hide();
            }
            // A failed follow-up page rolls the page index back
            if (this.page > 1) {
                this.activity.pageIndex--;
                this.activity.xlvListView.setStatus(3);
                return;
            }
            this.activity.noNetView.setVisibility(View.VISIBLE);
        }
    }
}
