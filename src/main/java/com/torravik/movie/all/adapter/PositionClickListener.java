/*
 * Click handler that forwards a tap to the MicroAssortAdapter's itemClickListener, passing the
 * position captured when the handler was created.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    final MicroAssortAdapter adapter;
    final TypeViewHolder holder;
    final int position;

    PositionClickListener(MicroAssortAdapter adapter, TypeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OnItemClickListener listener = adapter.itemClickListener;
        View itemView = holder.itemView;
        // The adapter's listener must be non-null by the time a click arrives.
        listener.onItemClick(this.position);
    }
}
