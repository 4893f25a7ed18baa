/*
 * Runs after a delete request succeeds, without reading the response body. It removes the comment
 * from the adapter's list, then updates the RecyclerView and the activity's comment count.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentDeleteCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    final Comment comment;

    final int position;

    CommentDeleteCallback(MicroVideoPlayActivity activity, Comment comment, int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        activity.adapter.comments.remove(comment);
        activity.rvContent.getAdapter().notifyItemRemoved(position);
        // Rebinds every row from the removed position onward, since each has moved up by one.
        activity.rvContent.getAdapter().notifyItemRangeChanged(position, activity.rvContent.getAdapter().getItemCount() - position);
        // The count drops before row 1 is rebound, so that rebind reads the new value.
        activity.commentsBean.commentCount--;
        activity.rvContent.getAdapter().notifyItemChanged(1);
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.delete_fail);
    }
}
