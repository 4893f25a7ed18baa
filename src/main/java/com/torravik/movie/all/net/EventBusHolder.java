/*
 * Created once when the class loads. ApiRequest.build makes every call on this client, and the net
 * callbacks post their results to this Handler.
 */
package com.torravik.movie.all.net;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

/**
 * Holds the one OkHttpClient of the app and the poster that hands results back to the main
 * thread.
 */
public final class EventBusHolder {

    private static final EventBusHolder INSTANCE = new EventBusHolder();

    public final OkHttpClient client = new OkHttpClient();
    // Runs posted Runnables on the main thread.
    public final Handler eventBus = new Handler(Looper.getMainLooper());

    private EventBusHolder() {
    }

    public static EventBusHolder getInstance() {
        return INSTANCE;
    }
}
