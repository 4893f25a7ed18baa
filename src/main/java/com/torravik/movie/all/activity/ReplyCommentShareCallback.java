/*
 * Reports the outcome of a share to the user: success, error and cancel each show their own toast
 * through the application context.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.R;
import com.torravik.movie.all.third.callback.ShareCallback;
import com.torravik.movie.all.util.ToastUtil;

final class ReplyCommentShareCallback implements ShareCallback {
    private final ReplyCommentActivity activity;

    ReplyCommentShareCallback(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * ReplyCommentShareListener sets this as the Weibo share manager's listener, so these methods
     * run for shares started from the reply screen.
     */
    @Override
    public void onSuccess() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.share_success);
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.share_failed);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.share_cancel);
    }
}
