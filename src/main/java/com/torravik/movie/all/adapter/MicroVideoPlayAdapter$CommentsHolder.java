/*
 * Holds the widgets of one comment row so that onBindViewHolder can fill the text, the images and
 * the reply block without looking views up again. The constructor passes the row view to
 * ButterKnife, which assigns each @Bind field from the view with the matching id.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;

class MicroVideoPlayAdapter$CommentsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_commments_header)
        ImageView ivCommmentsHeader;
        @Bind(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_movie_comment_content)
        TextView tvMovieCommentContent;
        @Bind(R.id.tv_comment_support_num)
        TextView tvCommentSupportNum;
        @Bind(R.id.iv_support)
        ImageView ivSupport;
        @Bind(R.id.tv_comment_reply_num)
        TextView tvCommentReplyNum;
        @Bind(R.id.tv_reply_first)
        TextView tvReplyFirst;
        @Bind(R.id.tv_reply_second)
        TextView tvReplySecond;
        @Bind(R.id.ll_comment_reply)
        LinearLayout llCommentReply;
        @Bind(R.id.ll_all_comment_reply)
        LinearLayout llAllCommentReply;
        @Bind(R.id.iv_reply_comment)
        ImageView ivReplyComment;
        /**
         * Divider under the row. onBindViewHolder only toggles its visibility, so a plain View
         * type is enough here.
         */
        @Bind(R.id.v_line_bottom)
        View v_line_bottom;

        public MicroVideoPlayAdapter$CommentsHolder(View v) {
            super(v);
            // Binding runs after super(v). Every @Bind field stays null until this call returns,
            // and the adapter reads these fields on each bind.
            ButterKnife.bind(this, v);
        }
    }
