/*
 * Triggers paging for a LoadRecyclerView: on a downward scroll that brings the last adapter item
 * into view while loadState is 3, it stores that position in scrollState, calls setType(0), then
 * notifies the owner's load-more listener.
 */
package com.torravik.movie.all.view;

import android.support.v7.widget.RecyclerView;

/**
 * 滑动的监听器
 */
final class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {
    final LoadRecyclerView owner;

    LoadMoreScrollListener2(final LoadRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.owner.loadMoreListener != null && this.owner.loadState == 3 && dy > 0) {
            int lastVisiblePosition = this.owner.getLastVisiblePosition();
            // Fires only when the last item is visible: with 20 items, a last visible position of
            // 19 matches.
            if (lastVisiblePosition + 1 == this.owner.wrappedAdapter.getItemCount()) {
                this.owner.scrollState = lastVisiblePosition;
                // 加载中：调用方设回 3 之前不再触发
                this.owner.setType(0);
                OnLoadMoreListener2 listener = this.owner.loadMoreListener;
                listener.onLoadMore();
            }
        }
    }

}
