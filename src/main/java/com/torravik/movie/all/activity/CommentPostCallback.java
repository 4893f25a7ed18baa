/*
 * After a comment is posted, requests page 1 of the comments again and shows a success toast. A
 * failed post shows an error toast.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentPostCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    CommentPostCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The list is refreshed through a new first-page request rather than by adding the comment
        // locally.
        this.activity.loadComments(1);
        ToastUtil.showToast(this.activity, R.string.comment_success);
    }

    @Override
    public final void onError(Request request, Exception e) {
        ToastUtil.showToast(this.activity, R.string.comment_failed);
    }
}
