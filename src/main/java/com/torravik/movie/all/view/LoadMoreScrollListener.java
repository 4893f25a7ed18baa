package com.torravik.movie.all.view;

import android.support.v7.widget.RecyclerView;

/**
 * When the list is scrolled down to its last row while auto loading is on, shows the footer and
 * asks the listener for the next page.
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreRecyclerView owner;

    LoadMoreScrollListener(LoadMoreRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (owner.loadMoreListener != null && owner.autoLoadMoreEnabled && !owner.loadingMore && dy > 0
                && owner.wrappedAdapter != null
                && owner.getLastVisiblePosition() + 1 == owner.wrappedAdapter.getItemCount()) {
            owner.loadingMore = true;
            owner.footerPosition = owner.wrappedAdapter.getItemCount() - 1;
            owner.wrappedAdapter.notifyItemInserted(owner.footerPosition);
            owner.loadMoreListener.notifyEnd();
        }
    }
}
