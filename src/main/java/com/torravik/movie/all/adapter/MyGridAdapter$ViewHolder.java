/*
 * Keeps a grid cell's image and name views. getView stores it in the cell's tag, so a recycled
 * cell skips the view lookups.
 */
package com.torravik.movie.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;

class MyGridAdapter$ViewHolder {
        @Bind(R.id.iv_background)
        ImageView ivBackground;
        @Bind(R.id.tv_name)
        TextView tvName;
        /**
         * The adapter that created this holder. getView passes it in when the cell is first
         * inflated.
         */
        final MyGridAdapter adapter;

        MyGridAdapter$ViewHolder(MyGridAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
