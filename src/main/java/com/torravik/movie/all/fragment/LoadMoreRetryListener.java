/*
 * Retry handler for the news list's load-more error; it calls NewsFragment.onLoadMore again to
 * request the next page.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.torravik.movie.all.view.OnNetErrorClickListener;

final class LoadMoreRetryListener implements OnNetErrorClickListener {
    final NewsFragment fragment;

    LoadMoreRetryListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreErrorClick(View v) {
        fragment.onLoadMore();
    }
}
