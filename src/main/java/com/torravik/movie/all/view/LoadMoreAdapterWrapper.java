/*
 * Puts one extra row, a centered spinner, after the rows of another RecyclerView adapter, but only
 * while the owning LoadMoreRecyclerView has autoLoadMoreEnabled set. Counting, view types, holder
 * creation and binding go to the inner adapter, except at the one position equal to the inner
 * count, which is the footer. The observer registered in the constructor re-sends the inner
 * adapter's change events from this wrapper, so the list attached to the wrapper sees them.
 * Positions pass through unchanged because the footer always sits after the inner rows.
 */
package com.torravik.movie.all.view;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The list's own adapter plus, while loading more is on, one footer row with a spinner. Changes
 * the inner adapter reports are passed on.
 */
final class LoadMoreAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType tests the footer position before it asks the inner adapter, so this value is
     * returned only for that one row.
     */
    static final int TYPE_FOOTER = -100;

    final LoadMoreRecyclerView recyclerView;
    final RecyclerView.Adapter inner;

    LoadMoreAdapterWrapper(LoadMoreRecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.inner = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move is forwarded as a full refresh, not as a moved range.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read on every call, so switching autoLoadMoreEnabled changes the count at once. For
        // example, 20 inner rows give 21 while it is on and 20 while it is off.
        return inner.getItemCount() + (recyclerView.autoLoadMoreEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the inner count is the footer: with 20 rows (0 to 19), that is
        // position 20.
        if (position == inner.getItemCount()) {
            return TYPE_FOOTER;
        }
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ProgressBar progress = new ProgressBar(parent.getContext());
            footer.addView(progress, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so only inner rows reach the inner adapter.
        if (getItemViewType(position) != TYPE_FOOTER) {
            //noinspection unchecked
            inner.onBindViewHolder(holder, position);
        }
    }
}
