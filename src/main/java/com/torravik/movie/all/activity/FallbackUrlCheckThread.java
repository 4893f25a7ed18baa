/*
 * Background thread that checks a fallback video URL with a synchronous HTTP request, then posts
 * the outcome to the activity's handler. A successful response sets the URL on the video view. An
 * unsuccessful response or an IOException shows an invalid-address toast and finishes the
 * activity.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.torravik.movie.all.common.HttpRequests;

import java.io.IOException;

final class FallbackUrlCheckThread extends Thread {
    final MicroVideoPlayActivity activity;
    final String url;

    FallbackUrlCheckThread(MicroVideoPlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            if (HttpRequests.executeSync(this.url).isSuccessful()) {
                // The outcome is posted to the handler so the view work runs on the handler's
                // thread. When there is no handler, the result is dropped.
                if (this.activity.handler != null) {
                    this.activity.handler.post(new FallbackUrlSetRunnable(this));
                }
            } else if (this.activity.handler != null) {
                this.activity.handler.post(new InvalidAddressRunnable(this));
            }
        } catch (IOException e) {
            Log.e(this.activity.simpleName, e.toString(), e);
            if (this.activity.handler != null) {
                this.activity.handler.post(new InvalidAddressRunnable(this));
            }
        }
    }
}
