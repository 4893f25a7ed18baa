/*
 * Plain-mode tap handler for a non-movie history row. It forwards the position captured at bind
 * time to the adapter's itemClickListener, which is read at click time and skipped when null.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

final class HistoryOtherItemClickListener implements View.OnClickListener {

    final HistoryOtherAdapter adapter;
    final int position;

    HistoryOtherItemClickListener(HistoryOtherAdapter adapter,
                                  int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSelected(position);
        }
    }
}
