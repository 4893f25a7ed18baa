/*
 * Background thread that checks a video URL with a synchronous request. On success it posts
 * VideoUrlSetRunnable to the handler to set the source. Otherwise it shows an invalid-address
 * toast when the device is connected and a network-error toast when it is not. An IOException also
 * gives the network-error toast.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.util.NetworkUtil;

import java.io.IOException;

final class VideoUrlCheckThread extends Thread {
    final MicroVideoPlayActivity activity;
    final String url;

    VideoUrlCheckThread(MicroVideoPlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            if (HttpRequests.executeSync(this.url).isSuccessful()) {
                // When the handler is null, a successful check does nothing.
                if (this.activity.handler != null) {
                    this.activity.handler.post(new VideoUrlSetRunnable(this));
                }
            } else if (NetworkUtil.isNetworkConnected(YOUApplication.getInstance().getApplicationContext())) {
                this.activity.showToastDelayed(0, R.string.address_invalid);
            } else {
                this.activity.showToastDelayed(0, R.string.toast_net_exception);
            }
        } catch (IOException e) {
            Log.e(this.activity.simpleName, e.toString(), e);
            this.activity.showToastDelayed(0, R.string.toast_net_exception);
        }
    }
}
