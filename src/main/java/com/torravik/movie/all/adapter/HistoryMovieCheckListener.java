/*
 * Edit-mode tap handler for a history movie row. It flips the record's isChecked flag, redraws the
 * check icon in place, then reports the position to the adapter's itemClickListener when one is
 * set.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.HistoryListBean;

final class HistoryMovieCheckListener implements View.OnClickListener {
    final HistoryMovieAdapter adapter;
    final HistoryListBean.MovieRecordBean movie;
    final HistoryMovieHolder holder;
    final int position;

    HistoryMovieCheckListener(HistoryMovieAdapter adapter,
                              HistoryListBean.MovieRecordBean movie,
                              HistoryMovieHolder holder,
                              int position) {
        this.adapter = adapter;
        this.movie = movie;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // No rebind happens here. The stored flag lets the next getView draw the same icon.
        if (movie.isChecked) {
            holder.checkIcon.setImageResource(R.mipmap.unselect_icon);
            movie.isChecked = false;
        } else {
            holder.checkIcon.setImageResource(R.mipmap.select_icon);
            movie.isChecked = true;
        }

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSelected(position);
        }
    }
}
