/*
 * Handles the outcome of a LicenseFetcher started by DownloadThread.fetchLicence. On error it
 * starts a new fetch with the attempt number one higher. Starting from 0, the attempts run 0, 1,
 * 2, 3, so at most three retries follow the first try.
 */
package com.torravik.movie.all.download;

import android.util.Log;

import com.torravik.movie.all.drm.LicenseCallback;

final class LicenceRetryCallback implements LicenseCallback {
    LicenceRetryCallback(DownloadThread owner,int startCount) {
        this.owner = owner;
        this.startCount= startCount;
        this.attempt =startCount;
    }

    final int startCount;
    final DownloadThread owner;
    /**
     * 当前重试次数
     */
    private int attempt;

    @Override
    public final void onUrlReady(String newUrl) {

    }

    @Override
    public final void onError(String error, Throwable throwable) {
        Log.e("DownloadThread", "fetch license failed," + error);
        Log.e("DownloadThread", "error", throwable);
        // Attempt 3 is the last: its error is logged and not retried.
        if (attempt < 3) {
            owner.fetchLicence(attempt+1);
        }
    }
}
