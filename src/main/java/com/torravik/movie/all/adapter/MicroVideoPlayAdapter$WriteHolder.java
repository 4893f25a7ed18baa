/*
 * Holds the three widgets of the row at position 1. onBindViewHolder switches between the comment
 * count and an empty-state block that the user can tap to start a reply.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;

class MicroVideoPlayAdapter$WriteHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_comments_num)
        TextView tvCommentsNum;
        /**
         * Stays hidden whenever comments exist. It becomes visible, with its click listener set,
         * only when the comment list is null or empty.
         */
        @Bind(R.id.ll_no_comments)
        LinearLayout llNoComments;
        public MicroVideoPlayAdapter$WriteHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
