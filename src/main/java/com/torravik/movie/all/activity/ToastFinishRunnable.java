/*
 * Shows a toast for the string resource given at construction, using the application context, and
 * then finishes the activity.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.util.ToastUtil;

final class ToastFinishRunnable implements Runnable {
    final MicroVideoPlayActivity activity;
    final int messageRes;

    ToastFinishRunnable(MicroVideoPlayActivity activity, int res) {
        this.activity = activity;
        this.messageRes = res;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(this.activity.getApplicationContext(), this.messageRes);
        this.activity.finish();
    }
}
