/*
 * Maps each share outcome (success, error or cancel) to its own toast, shown through the
 * activity's application context.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.R;
import com.torravik.movie.all.third.callback.ShareCallback;
import com.torravik.movie.all.util.ToastUtil;

final class ShareResultCallback implements ShareCallback {
    final MicroVideoPlayActivity activity;

    ShareResultCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * No state changes here; each callback only shows its message.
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
