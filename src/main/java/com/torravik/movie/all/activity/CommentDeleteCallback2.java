/*
 * Applies a completed comment deletion to the play detail list. It removes the comment from the
 * adapter's list, reports the removed row and the rows after it, lowers the stored comment count,
 * and redraws item 1. An error shows only a toast and leaves the list unchanged.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentDeleteCallback2 extends HttpCallback {
 
   final PlayDetailActivity activity;
   final MovieCommentsBean.Comment comment;
   final int position;
    
    CommentDeleteCallback2(PlayDetailActivity activity, MovieCommentsBean.Comment comment, int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onResponse(Object response) {
        activity.detailAdapter.comments.remove(comment);
        activity.rvContent.getAdapter().notifyItemRemoved(position);
        // Rebinds the rows from position to the end so their positions stay correct. For example,
        // with an item count of 10 and position 4, rows 4 to 9 (6 items) are redrawn.
        activity.rvContent.getAdapter().notifyItemRangeChanged(position, activity.rvContent.getAdapter().getItemCount() - position);
        activity.movieComments.commentCount--;
        // Item 1 is redrawn once commentCount has been decremented.
        activity.rvContent.getAdapter().notifyItemChanged(1);
    }

    @Override
    public final void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.delete_fail);
    }
}
