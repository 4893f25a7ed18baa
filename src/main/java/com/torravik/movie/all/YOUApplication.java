/*
 * Sets up process-wide state when the app starts. It stores itself as the singleton returned by
 * getInstance, tunes the OkHttpClient held by EventBusHolder and registers that client with Glide,
 * so image requests share its timeouts and request limits. It then starts the analytics agent,
 * which onTerminate shuts down again. The instance field is null until onCreate runs, so
 * getInstance gives nothing usable before the application object has been created.
 */
package com.torravik.movie.all;

import android.app.Activity;
import android.app.Application;

import com.analytics.sdk.AnalyticsAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.squareup.okhttp.OkHttpClient;
import com.torravik.movie.all.net.EventBusHolder;
import com.torravik.movie.all.db.DownloadDatabaseHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class YOUApplication extends Application {

    public static int activeCount = 0;
    // Minutes of a movie that can be watched before login or VIP is asked for.
    public static int trialMinutes = 5;
    public DownloadDatabaseHelper downloadDatabaseHelper;
    /**
     * Set in onCreate; before that, getInstance returns null.
     */
    private static YOUApplication instance;

    public static YOUApplication getInstance() {
        return instance;
    }

    public List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //让Glide使用这个OkHttpClient加载网络图片
        OkHttpClient client = EventBusHolder.getInstance().client;
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(15,TimeUnit.SECONDS);
        client.setWriteTimeout(15,TimeUnit.SECONDS);
        // The dispatcher caps running requests at 10 in total and 10 per host, so with both at 10
        // a single host can take the whole pool.
        client.getDispatcher().setMaxRequests(10);
        client.getDispatcher().setMaxRequestsPerHost(10);
        // Registering the GlideUrl to InputStream loader makes Glide fetch network images through
        // this client instead of its default loader.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        AnalyticsAgent.init();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AnalyticsAgent.terminate(getApplicationContext());
    }
}
