/*
 * Applies one page of comments to the activity. Page type 1 replaces the list and resets the
 * paging state. Any other value appends the rows and finishes the pending load more. The
 * activity's currentPage, totalPage, commentsBean and adapter are shared with CommentLoadCallback
 * and LoadMoreListener.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.adapter.MicroVideoPlayAdapter;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.net.HttpCallback;

import java.util.ArrayList;

final class CommentPageCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;
    /**
     * This is the page the request asked for. A value of 1 means a fresh first page, and larger
     * values mean an appended page.
     */
    final int pageType;

    CommentPageCallback(MicroVideoPlayActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public final void onResponse(Object response) {
        MovieCommentsBean resultBean = (MovieCommentsBean) response;
        if (resultBean != null) {
            if (resultBean.page != null) {
                // currentPage is updated even when the returned page has no comments.
                this.activity.currentPage = resultBean.page.pageIndex;
            }
            if (resultBean.comments != null && !resultBean.comments.isEmpty()) {
                if (this.pageType == 1) {
                    this.activity.commentsBean = resultBean;
                    if (resultBean.page != null) {
                        this.activity.totalPage = resultBean.page.totalPage;
                    }
                    // For example, page 1 of 3 enables auto load more, while page 1 of 1 disables
                    // it.
                    if (this.activity.currentPage < this.activity.totalPage) {
                        this.activity.rvContent.setAutoLoadMoreEnable(true);
                    } else {
                        this.activity.rvContent.setAutoLoadMoreEnable(false);
                    }
                    this.activity.adapter.setMovieComments(resultBean);
                    this.activity.rvContent.getAdapter().notifyDataSetChanged();
                    // Returning here keeps the first-page path from also running the append code
                    // below.
                    this.activity.rvContent.scrollToPosition(1);
                    return;
                }
                // true is passed while currentPage is below totalPage, and false once it reaches
                // totalPage. totalPage comes from an earlier first-page load because this branch
                // does not update it.
                if (this.activity.currentPage < this.activity.totalPage) {
                    this.activity.rvContent.finishLoadMore(true);
                } else {
                    this.activity.rvContent.finishLoadMore(false);
                }
                MicroVideoPlayAdapter adapter = this.activity.adapter;
                ArrayList<MovieCommentsBean.Comment> arrayList = resultBean.comments;
                adapter.comments.addAll(arrayList);
                // The inserted range starts at the new item count minus the added rows. For
                // example, 25 items after adding 10 notifies positions 15 through 24.
                this.activity.rvContent.getAdapter()
                        .notifyItemRangeInserted(this.activity.adapter.getItemCount() - resultBean.comments.size(), resultBean.comments.size());
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        // Only a failed appended page finishes the pending load more, passing true. A failed first
        // page does nothing.
        if (this.pageType > 1) {
            this.activity.rvContent.finishLoadMore(true);
        }
    }
}
