/*
 * Handles a load-more request for news videos. A reply appends the returned videos to the adapter
 * and refreshes the list. An error steps the fragment's pageIndex back by one. Both paths do
 * nothing once the fragment's lv is null.
 */
package com.torravik.movie.all.fragment;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.adapter.NewsAdapter;
import com.torravik.movie.all.bean.NewsBean;
import com.torravik.movie.all.net.HttpCallback;

import java.util.ArrayList;

final class NewsVideoMoreCallback extends HttpCallback {
    final NewsFragment fragment;
    final int page;

    NewsVideoMoreCallback(NewsFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        NewsBean newsBean = (NewsBean) response;
        if (fragment.lv != null) {
            fragment.lv.setStatus(4);
            // Videos are appended only when the reply's type still matches the selected type and
            // the list has items, so a late page for a previous type is dropped.
            if (fragment.newsTypeId == newsBean.newTypeId && newsBean.newsVideoList != null && newsBean.newsVideoList.size() > 0) {
                NewsAdapter adapter = fragment.adapter;
                ArrayList<NewsBean.NewsVideo> list = newsBean.newsVideoList;
                adapter.videos.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (fragment.lv != null) {
            // Stepping pageIndex back lets the next load-more request the same page again.
            fragment.pageIndex--;
            if (fragment.newsTypeId != page) {
                fragment.lv.setStatus(4);
            } else {
                fragment.lv.setStatus(3);
            }
        }
    }
}
