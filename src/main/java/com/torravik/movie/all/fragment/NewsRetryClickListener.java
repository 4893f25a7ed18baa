/*
 * Retry click handler that reloads news with request code 100, unless NetworkUtils reports a fast
 * double click.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.torravik.movie.all.util.NetworkUtils;

final class NewsRetryClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    NewsRetryClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isFastDoubleClick()) {
            fragment.loadNews(100);
        }
    }
}
