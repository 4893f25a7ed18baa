/*
 * RecyclerView that wraps every adapter passed to setAdapter or swapAdapter in a
 * LoadMoreAdapterWrapper, and registers a LoadMoreScrollListener on itself in the constructor. The
 * package-private fields (autoLoadMoreEnabled, loadingMore, loadMoreListener, footerPosition) are
 * state that those helpers in the same package can read or set. finishLoadMore clears loadingMore,
 * records whether more data exists and notifies the wrapper that the item at footerPosition was
 * removed.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可无限加载更多的RecyclerView
 */
@SuppressWarnings("ALL")
public class LoadMoreRecyclerView extends RecyclerView {
    boolean autoLoadMoreEnabled = false;
    /**
     * 正在加载更多的标记
     */
    boolean loadingMore;
    MarqueeEndListener loadMoreListener;
    LoadMoreAdapterWrapper wrappedAdapter;
    int footerPosition;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One scroll listener per instance, added during construction and given this view.
        super.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setLoadMoreListener(MarqueeEndListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            // A null adapter also clears the wrapper, so getAdapter returns null afterwards.
            wrappedAdapter = new LoadMoreAdapterWrapper(this, adapter);
        } else {
            wrappedAdapter = null;
        }
        super.setAdapter(wrappedAdapter);
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        if (adapter != null) {
            wrappedAdapter = new LoadMoreAdapterWrapper(this, adapter);
        } else {
            wrappedAdapter = null;
        }
        super.swapAdapter(wrappedAdapter, removeAndRecycleExistingViews);
    }

    final int getLastVisiblePosition() {
        // Requires a LinearLayoutManager or a subclass of it; any other layout manager fails the
        // cast.
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        return lm.findLastVisibleItemPosition();
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        this.autoLoadMoreEnabled = autoLoadMoreEnable;
    }

    /**
     * 结束加载更多，并移除footer
     */
    public final void finishLoadMore(boolean hasMore) {
        loadingMore = false;
        setAutoLoadMoreEnable(hasMore);
        // getAdapter returns the wrapper, so an adapter must already be set.
        getAdapter().notifyItemRemoved(footerPosition);
    }

}
