/*
 * Callback that LoadMoreScrollListener2 calls when a downward scroll reaches the last item.
 */
package com.torravik.movie.all.view;

public interface OnLoadMoreListener2 {
    void onLoadMore();
}
