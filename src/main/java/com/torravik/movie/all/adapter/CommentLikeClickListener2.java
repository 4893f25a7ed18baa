/*
 * Handles a tap on the like control of the reply-comment screen. After a fast-click check and a
 * login check, it sends a like or unlike request. It then changes the activity's commentDetail in
 * place without waiting for the reply, refreshes the adapter, and posts a CLickLikeEvent carrying
 * the activity's position and the new like status on the default EventBus.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.ReplyCommentActivity;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.event.CLickLikeEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

final class CommentLikeClickListener2 implements View.OnClickListener {
    final ReplyCommentAdapter adapter;
    final int operationType;

    CommentLikeClickListener2(ReplyCommentAdapter adapter, int operationType) {
        this.adapter = adapter;
        this.operationType = operationType;
    }

    @Override
    public final void onClick(View v) {
        ReplyCommentActivity activity = this.adapter.activity;
        int opType = this.operationType;
        // When isFastClick reports true, the tap does nothing at all.
        if (!NetworkUtils.isFastClick()) {
            if (!NetworkUtils.isLoggedIn(activity)) {
                LoginActivity.start(activity);
            } else {
                ApiRequest request = new ApiRequest("VideoCommentLikeOperation.do");
                // videoType is sent shifted by one, so an activity videoType of 0 goes out as "1".
                request.addParam("videoId", Integer.toString(activity.movieId)).addParam("commentId", activity.commentId).addParam("videoType", Integer.toString(activity.videoType + 1)).addParam("operationType", Integer.toString(opType));
                // The response is ignored (null callback), so the local counts below change
                // whether or not the request succeeds.
                HttpRequests.requestString(request, null);
                // opType 1 likes and 2 unlikes; any other value still sends the request but leaves
                // the local status and count as they were.
                if (opType == 1) {
                    activity.commentDetail.likeStatus = 1;
                    ++activity.commentDetail.likeCount;
                } else if (opType == 2) {
                    activity.commentDetail.likeStatus = 0;
                    --activity.commentDetail.likeCount;
                    // Clamp so that unliking at a count of 0 leaves 0 rather than -1.
                    if (activity.commentDetail.likeCount < 0) {
                        activity.commentDetail.likeCount = 0;
                    }
                }

                activity.adapter.setDetail(activity.commentDetail);
                EventBus eventBus = EventBus.getDefault();
                CLickLikeEvent event = new CLickLikeEvent(activity.position, activity.commentDetail.likeStatus);
                eventBus.post(event);
            }

        }
    }
}
