/*
 * Applies a page of comments to the play detail screen. pageType 1 treats the reply as the first
 * page: it replaces the stored comments, records the total page count, sets auto load-more and
 * rebuilds the list at position 1. Any other pageType appends to the adapter and ends the pending
 * load-more. currentPage is taken from any reply with page info, even one with no comments.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.net.HttpCallback;

final class CommentPageCallback2 extends HttpCallback {

    final PlayDetailActivity activity;
    final int pageType;
    
    CommentPageCallback2(PlayDetailActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public final void onResponse(Object response) {
        MovieCommentsBean comments = (MovieCommentsBean) response;
        if (comments != null) {
            if (comments.page != null) {
                activity.currentPage = comments.page.pageIndex;
            }
            // An empty or missing list returns here before any load-more call, so on a later page
            // finishLoadMore is not called on this path.
            if (comments.comments == null || comments.comments.isEmpty())
                return;
            if (pageType == 1) {
                activity.movieComments = comments;
                if (comments.page != null) {
                    activity.totalPage = comments.page.totalPage;
                }
                // Auto load-more stays on only while currentPage is below totalPage. For example,
                // page 2 of 5 keeps it on, and page 5 of 5 turns it off.
                if (activity.currentPage < activity.totalPage) {
                    activity.rvContent.setAutoLoadMoreEnable(true);
                } else {
                    activity.rvContent.setAutoLoadMoreEnable(false);
                }

                activity.detailAdapter.updateComments(comments);
                activity.rvContent.getAdapter().notifyDataSetChanged();
                activity.rvContent.scrollToPosition(1);
            } else {
                // For appended pages, totalPage is the value stored from the first page, not from
                // this reply.
                if (activity.currentPage < activity.totalPage) {
                    activity.rvContent.finishLoadMore(true);
                } else {
                    activity.rvContent.finishLoadMore(false);
                }
                activity.detailAdapter.comments.addAll(comments.comments);
                // The inserted range starts at the new item count minus the number added. For
                // example, 23 items after adding 10 reports positions 13 to 22.
                activity.rvContent.getAdapter().notifyItemRangeInserted(activity.detailAdapter.getItemCount() - comments.comments.size(), comments.comments.size());
            }
        }

    }

    @Override
    public final void onError(Request request, Exception e) {
        // Only load-more requests (pageType above 1) end the loading state on failure; a
        // first-page failure changes nothing.
        if (pageType > 1)
            activity.rvContent.finishLoadMore(true);
    }
}
