/*
 * Holds the widgets of the movie meta row at position 0, which shows the title, the popularity
 * line and the collect, share and download icons. It also keeps the adapter that created it, which
 * onCreateViewHolder passes in.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;

class MicroVideoPlayAdapter$MovieMetaHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_cn_movie_name)
        TextView tvCnMovieName;
        @Bind(R.id.tv_popularity)
        TextView tvPopularity;
        @Bind(R.id.iv_downlod)
        ImageView ivDownlod;
        @Bind(R.id.iv_collect)
        ImageView ivCollect;
        @Bind(R.id.iv_share)
        ImageView ivShare;
        @Bind(R.id.rl_btn)
        RelativeLayout rlBtn;
        /**
         * Set once in the constructor, from the adapter that created this holder in
         * onCreateViewHolder.
         */
        final MicroVideoPlayAdapter adapter;

        public MicroVideoPlayAdapter$MovieMetaHolder(MicroVideoPlayAdapter adapter, View v) {
            super(v);
            // Fields are bound before the adapter field is set. Nothing in the constructor reads
            // the views, so either order of these two steps gives the same result.
            ButterKnife.bind(this, v);
            this.adapter = adapter;
        }
    }
