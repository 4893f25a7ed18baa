/*
 * Completion handler for a reply submission: a response refreshes the comment detail via
 * ReplyCommentActivity.refreshDetail and toasts comment_success; an error toasts comment_failed
 * only.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class ReplyCommentSubmitCallback2 extends HttpCallback {
    private final ReplyCommentActivity activity;

    ReplyCommentSubmitCallback2(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The response object is ignored; arriving at all is what counts as success here, and the
        // refresh comes first.
        ReplyCommentActivity.refreshDetail(activity);
        ToastUtil.showToast(activity, R.string.comment_success);
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.comment_failed);
    }
}
