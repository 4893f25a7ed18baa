/*
 * After a reply-count request returns, stores the new CommentDetailBean on the activity, refreshes
 * the adapter when it exists, and broadcasts the new count over EventBus.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.CommentDetailBean;
import com.torravik.movie.all.event.AddCommentEvent;
import com.torravik.movie.all.net.HttpCallback;

import org.greenrobot.eventbus.EventBus;

final class ReplyCommentCountCallback extends HttpCallback {
    private final ReplyCommentActivity activity;

    ReplyCommentCountCallback(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        CommentDetailBean bean = (CommentDetailBean) o;
        if (bean != null) {
            activity.commentDetail = bean;
            if (activity.adapter != null) {
                activity.adapter.setDetail(bean);
            }

            // Posts bean.count together with the activity's position so subscribers can update the
            // matching comment; a null bean skips this event as well.
            EventBus.getDefault().post(new AddCommentEvent(bean.count, activity.position));
        }
    }

    @Override
    public void onError(Request request, Exception e) {

    }
}
