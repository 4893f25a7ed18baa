package com.torravik.movie.all.adapter;

import android.view.View;

import android.content.Intent;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;

/**
 * Opens the reply thread for one comment. adapter.movieBaseInfo must be set before this runs.
 */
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
        // Passes the comment id as a string, the video id, the row position and the adapter mode.
        // ReplyCommentActivity.start, by class name until that screen is in the build
        adapter.activity.startActivity(new Intent().setClassName(adapter.activity, "com.torravik.movie.all.activity.ReplyCommentActivity")
                .putExtra("comment_id", Integer.toString(comment.commetId)).putExtra("movie_id", adapter.movieBaseInfo.videoId)
                .putExtra("position", position).putExtra("video_type", adapter.mode));
    }
}
