/*
 * Edit-mode tap handler for a collected movie row. It flips the bean's isChecked flag, redraws the
 * check icon in place, then reports the position to the adapter's itemClickListener if one is set.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.CollectListBean;

final class CollectMovieCheckListener implements View.OnClickListener {
    final CollectMovieAdapter adapter;
    final CollectListBean.MovieCollectBean movie;
    final CollectMovieHolder holder;
    final int position;

    CollectMovieCheckListener(CollectMovieAdapter adapter,
                              CollectListBean.MovieCollectBean movie,
                              CollectMovieHolder holder,
                              int position) {
        this.adapter = adapter;
        this.movie = movie;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The icon is updated directly rather than through notifyDataSetChanged. The stored flag
        // makes the next bind draw the same state.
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
