/*
 * Entry points for the app's HTTP calls. Most methods first stamp the request with the shared
 * user, token, device, channel and screen parameters. They then build an ApiRequest2 and pass the
 * callback, with an optional parser, to its setCallback; requestUrlString and requestWithPair skip
 * the shared parameters. executeSync goes straight to the shared OkHttp client held by
 * EventBusHolder, and cancelRequests cancels that client's calls carrying a given tag.
 */
package com.torravik.movie.all.common;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.net.ApiRequest2;
import com.torravik.movie.all.net.CallbackWrapper;
import com.torravik.movie.all.net.EventBusHolder;
import com.torravik.movie.all.net.FeedbackRequest;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.net.RequestParams;
import com.torravik.movie.all.parser.FileDownloader;
import com.torravik.movie.all.parser.ResponseParser;
import com.torravik.movie.all.util.DeviceUtil;
import com.torravik.movie.all.util.DisplayUtil;
import com.torravik.movie.all.util.PreferenceUtil;

import java.io.IOException;

public final class HttpRequests {

    public static <T> void requestWithParser(ApiRequest request, ResponseParser parser,
                                             HttpCallback<T> callback) {
        addCommonParams(request);
        ApiRequest2 call = request.build();
        //noinspection unchecked
        call.setCallback(callback, parser);
    }

    public static <T> void requestString(ApiRequest request, HttpCallback<String> callback) {
        addCommonParams(request);

        ApiRequest2 call = request.build();
        call.setCallback(callback, null);
    }

    /**
     * Unlike most request methods here, this one sends the URL exactly as given, without the
     * shared parameters.
     */
    public static <T> void requestUrlString(String url, HttpCallback<String> callback) {
        ApiRequest request = new ApiRequest(url);
        ApiRequest2 call = request.build();
        call.setCallback(callback, null);
    }

    public static void requestWithParams(Object tag, ApiRequest request, HttpCallback<String>
            callback) {
        addCommonParams(request);
        request.setTag(tag);
        ApiRequest2 call = request.build();
        call.setCallback(callback, null);
    }

    public static void requestPost(FeedbackRequest request, HttpCallback<String> callback) {
        addCommonParams(request);
        request.build().setCallback(callback, null);
    }

    /**
     * Runs a plain GET on the calling thread and blocks until the response arrives, so it must not
     * be called on the main thread. It adds no shared parameters and throws IOException on network
     * failure. The caller owns the returned Response and must close its body.
     */
    public static Response executeSync(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return EventBusHolder.getInstance().client.newCall(request).execute();
    }

    /**
     * Routes the response through a FileDownloader built from path and name instead of a response
     * parser, and adds no shared parameters. onBefore is called with the built request before the
     * call is enqueued, after which CallbackWrapper drives the callback. The callback therefore
     * must not be null.
     */
    public static void requestWithPair(Object tag, ApiRequest request, HttpCallback<String>
            callback, String path, String name) {
        request.setTag(tag);
        FileDownloader parser = new FileDownloader(path, name);
        ApiRequest2 call = request.build();

        call.setCallback(callback);
        callback.onBefore(call.request);

        final EventBusHolder holder = EventBusHolder.getInstance();
        call.call.enqueue(new CallbackWrapper(holder, callback, call, parser));
    }

    /**
     * When a preference is unset, the defaults are user id "0", an empty token and channel id
     * "200". Screen width and height are sent as decimal strings, so 720 and 1280 become "720" and
     * "1280", and os is always "Android".
     */
    public static void addCommonParams(RequestParams params) {
        Context context = YOUApplication.getInstance().getApplicationContext();
        String userId = (String) PreferenceUtil.getPreference(context, "user_id", "0");
        String token = (String) PreferenceUtil.getPreference(context, "token", "");
        String channelId = (String) PreferenceUtil.getPreference(context, "chanel_id", "200");
        String imei = DeviceUtil.getDeviceId2(context);
        int width = DisplayUtil.getScreenWidth(context);
        int height = DisplayUtil.getScreenHeight(context);
        params
                .put("userId", userId)
                .put("token", token)
                .put("imei", imei)
                .put("cId", channelId)
                .put("os", "Android")
                .put("w", Integer.toString(width))
                .put("h", Integer.toString(height));
    }

    /**
     * Cancels calls on the shared client whose tag matches the given object.
     */
    public static void cancelRequests(Object tag) {
        EventBusHolder.getInstance().client.cancel(tag);
    }
}
