/*
 * Handles the result of a comment request. On a non-empty list it stores the result, rebinds the
 * adapter, scrolls to position 1, copies the paging numbers and enables auto load more when pages
 * remain, then shows a success toast. A failed request shows an error toast.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentLoadCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    CommentLoadCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        MovieCommentsBean resultBean = (MovieCommentsBean) response;
        // A null result, a null list or an empty list leaves the screen unchanged and shows no
        // toast.
        if (resultBean != null && resultBean.comments != null && !resultBean.comments.isEmpty()) {
            this.activity.commentsBean = resultBean;
            this.activity.adapter.setMovieComments(resultBean);
            this.activity.rvContent.setAdapter(this.activity.adapter);
            this.activity.rvContent.scrollToPosition(1);
            // Without page info, currentPage and totalPage keep their earlier values and auto load
            // more is not touched.
            if (resultBean.page != null) {
                this.activity.currentPage = resultBean.page.pageIndex;
                this.activity.totalPage = resultBean.page.totalPage;
                // This branch only turns auto load more on, never off. For example, page 1 of 3
                // enables it, while page 3 of 3 leaves the earlier setting in place.
                if (this.activity.currentPage < this.activity.totalPage) {
                    this.activity.rvContent.setAutoLoadMoreEnable(true);
                }
            }
            ToastUtil.showToast(this.activity, R.string.comment_success);
        }
    }

    /**
     * Any request error only shows the failure toast and does not change the list.
     */
    @Override
    public final void onError(Request request, Exception e) {
        ToastUtil.showToast(this.activity, R.string.comment_failed);
    }
}
