/*
 * Has the same two methods, with the same arguments, as AbsListView.OnScrollListener.
 */
package com.torravik.movie.all.view;

import android.widget.AbsListView;

/**
 * The scroll events of a LoadMoreListView, passed on to its screen.
 */
public interface NewsScrollCallback {
    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
