/*
 * On success it takes the same path as CommentPostCallback: it requests page 1 of the comments
 * again and shows a success toast.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentPostSilentCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    CommentPostSilentCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        this.activity.loadComments(1);
        ToastUtil.showToast(this.activity, R.string.comment_success);
    }

    /**
     * Failures are ignored, with no toast and no change of state.
     */
    @Override
    public final void onError(Request request, Exception e) {
    }
}
