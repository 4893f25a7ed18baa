/*
 * Opens ReplyCommentActivity for the bound comment. It passes the comment's commetId as a string,
 * the adapter's movie video id, this row position and the adapter mode. Unlike the other comment
 * listeners, it makes no login check before opening.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.ReplyCommentActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;

final class ReplyCommentClickListener implements View.OnClickListener {

    final Comment comment;
    final MicroVideoPlayAdapter adapter;
    final int position;

    ReplyCommentClickListener(MicroVideoPlayAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ReplyCommentActivity
                .start(adapter.activity, Integer.toString(comment.commetId),
                        adapter.movieBaseInfo.videoId, position, adapter.mode);
    }
}
