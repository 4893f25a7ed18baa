/*
 * Posted by FallbackUrlCheckThread when its check fails. It shows an invalid-address toast through
 * the application context and finishes the activity.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.ToastUtil;

final class InvalidAddressRunnable implements Runnable {
    final FallbackUrlCheckThread task;

    InvalidAddressRunnable(FallbackUrlCheckThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(this.task.activity.getApplicationContext(), R.string.address_invalid);
        this.task.activity.finish();
    }
}
