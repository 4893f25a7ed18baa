/*
 * Wraps another RecyclerView adapter and adds one footer row after its items. View type 100 marks
 * that row, and creating a footer holder hands its views to the owning LoadRecyclerView. Every
 * other position, view type and bind goes unchanged to the wrapped adapter.
 */
package com.torravik.movie.all.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torravik.movie.all.R;

public final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final LoadRecyclerView recyclerView;
    private RecyclerView.Adapter wrappedAdapter;

    public FooterAdapter(final LoadRecyclerView recyclerView, RecyclerView.Adapter wrappedAdapter) {
        this.recyclerView = recyclerView;
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer is always the last position: with 5 wrapped items the count is 6 and position
        // 5 gets type 100. The wrapped adapter must therefore never use 100 as its own view type.
        if (getItemCount() - 1 == position) {
            return 100;
        } else {
            return this.wrappedAdapter.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 100) {
            return new FooterViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_footer, viewGroup, false));
        } else {
            return this.wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (this.getItemViewType(position) != 100) {
            this.wrappedAdapter.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public final int getItemCount() {
        return 1 + this.wrappedAdapter.getItemCount();
    }
}
