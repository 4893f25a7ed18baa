/*
 * Has one callback with no arguments; the listener decides what to fetch.
 */
package com.torravik.movie.all.view;

/**
 * Told when a list is scrolled to its loading footer.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
