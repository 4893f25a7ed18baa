/*
 * Starts the owner's load-more request from scroll events. It sets owner.loadingMore, so later
 * scroll events return early while that flag stays true.
 */
package com.torravik.movie.all.view;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once, when the list is scrolled down to its footer row.
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final LoadMoreRecyclerView owner;

    LoadMoreScrollListener(LoadMoreRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a downward scroll (dy > 0) can trigger, and only with a listener, auto load on and
        // no request pending.
        if (owner.loadMoreListener == null || !owner.autoLoadMoreEnabled || owner.loadingMore
                || dy <= 0 || owner.wrappedAdapter == null) {
            return;
        }
        int last = owner.getLastVisiblePosition();
        // With 20 rows plus the footer the count is 21, so the request starts once position 20,
        // the footer, is the last visible row.
        if (last == owner.wrappedAdapter.getItemCount() - 1) {
            owner.loadingMore = true;
            owner.footerPosition = last;
            owner.loadMoreListener.notifyEnd();
        }
    }
}
