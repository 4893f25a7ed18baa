/*
 * When the list reports its end, requests the next comment page if one remains, and otherwise
 * finishes load more with false. For example, page 2 of 3 requests page 3.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.view.MarqueeEndListener;

final class LoadMoreListener implements MarqueeEndListener {
    final MicroVideoPlayActivity activity;

    LoadMoreListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyEnd() {
        if (this.activity.currentPage < this.activity.totalPage) {
            this.activity.loadComments(this.activity.currentPage + 1);
        } else {
            this.activity.rvContent.finishLoadMore(false);
        }
    }
}
