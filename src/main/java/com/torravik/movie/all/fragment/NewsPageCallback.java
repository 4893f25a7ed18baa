/*
 * Receives one page of news for NewsFragment. On success it hides the no-network view, stops the
 * refresh and passes the NewsBean and page code to NewsFragment.onNewsLoaded. On failure it stops
 * the refresh and, when its flag is set, shows either the no-network view or an inline error.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.torravik.movie.all.bean.NewsBean;
import com.torravik.movie.all.net.ApiBeanCallback;

final class NewsPageCallback extends ApiBeanCallback {
    final NewsFragment fragment;
    /**
     * Request code given to loadNews. The retry button passes 100, and a type switch passes 102.
     */
    final int page;
    /**
     * Type id this request was made for, compared with the fragment's current newsTypeId on
     * failure.
     */
    final int newTypeId;

    NewsPageCallback(NewsFragment fragment, int page, int newTypeId) {
        this.fragment = fragment;
        this.page = page;
        this.newTypeId = newTypeId;
    }

    @Override
    public final void onSuccess(boolean success, Object data) {
        NewsBean newsBean = (NewsBean) data;
        if (fragment.loadingView != null) {
            if (success) {
                fragment.loadingView.hide();
            }
            fragment.noNetView.setVisibility(View.GONE);
            fragment.stopRefresh();
            NewsFragment.onNewsLoaded(fragment, newsBean, page);
        }
    }

    @Override
    public final void onFailure(boolean success, Exception e) {
        if (fragment.loadingView != null) {
            fragment.loadingView.hide();
            fragment.stopRefresh();
            if (success) {
                // Code 100 shows the full-screen no-network view. Other codes reset the floating
                // type copy and report an error only if the selected type has not changed since
                // the request.
                if (page == 100) {
                    fragment.noNetView.setVisibility(View.VISIBLE);
                } else {
                    if (fragment.loading) {
                        fragment.loading = false;
                        fragment.flNewsTypeCopy.setVisibility(View.GONE);
                    }
                    // Skips the error when the user switched to another type while this request
                    // was in flight.
                    if (fragment.newsTypeId == newTypeId) {
                        NewsFragment.showNetError(fragment);
                    }
                }
            }
        }
    }
}
