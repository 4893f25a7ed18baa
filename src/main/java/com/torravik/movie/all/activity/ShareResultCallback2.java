/*
 * Turns each of the three share outcomes (success, failure and cancel) into its own toast. It uses
 * the application context, not the activity, and changes no other state.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.R;
import com.torravik.movie.all.third.callback.ShareCallback;
import com.torravik.movie.all.util.ToastUtil;

final class ShareResultCallback2 implements ShareCallback {
    final PlayDetailActivity activity;

    ShareResultCallback2(PlayDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.share_success);
    }

    @Override
    public final void onError() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.share_failed);
    }

    @Override
    public final void onCancel() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.share_cancel);
    }
}
