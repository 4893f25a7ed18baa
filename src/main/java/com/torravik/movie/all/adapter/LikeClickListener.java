/*
 * Toggles a like on a comment in the micro-video play list. After the fast-click and login checks,
 * it fires a VideoCommentLikeOperation.do request with no callback. It then updates the local
 * comment right away, so the row redraws without waiting for the server. Nothing here reverts the
 * local change if the request fails.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieCommentsBean.Comment;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.NetworkUtils;

final class LikeClickListener implements View.OnClickListener {

    final Comment comment;
    /**
     * 1 means like and any other value means unlike; the value is also sent to the server
     * unchanged.
     */
    final int operationType;
    final MicroVideoPlayAdapter adapter;
    final int position;

    LikeClickListener(MicroVideoPlayAdapter adapter, Comment comment, int operationType, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.operationType = operationType;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isFastClick()) {
            if (!NetworkUtils.isLoggedIn(adapter.activity)) {
                LoginActivity.start(adapter.activity);
            } else {
                ApiRequest apiRequest = new ApiRequest("VideoCommentLikeOperation.do");
                // Both the video id and the mode come from the adapter, not the comment; the mode
                // is sent one higher, so 0 goes out as 1.
                apiRequest.addParam("videoId", Integer.toString(adapter.movieBaseInfo.videoId))
                        .addParam("commentId", Integer.toString(comment.commetId))
                        .addParam("videoType", Integer.toString(adapter.mode + 1))
                        .addParam("operationType", Integer.toString(operationType));
                HttpRequests.requestString(apiRequest, null);

                // Adapter rows run two ahead of the comments list, so position 5 updates
                // comments.get(3); position must be at least 2. Operation 1 marks the comment
                // liked and raises the count, and any other value unlikes it.
                if (operationType == 1) {
                    // 赞
                    adapter.comments.get(position - 2).likeStatus = 1;
                    adapter.comments.get(position - 2).likeCount++;
                } else {
                    // 取消赞
                    adapter.comments.get(position - 2).likeStatus = 0;
                    adapter.comments.get(position - 2).likeCount--;
                    // The count is clamped at zero, so an unlike on a count of 0 leaves 0 rather
                    // than -1.
                    if (adapter.comments.get(position - 2).likeCount < 0) {
                        adapter.comments.get(position - 2).likeCount = 0;
                    }
                }
                // Only this adapter position is rebound, on whatever adapter rvContent currently
                // holds.
                adapter.activity.rvContent.getAdapter().notifyItemChanged(position);
            }
        }
    }
}
