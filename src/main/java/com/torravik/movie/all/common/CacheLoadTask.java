/*
 * Loads a cached response for a URL on a background thread, parses it, and hands a successful
 * parse to the callback before the live network request is sent. doInBackground reads the cache
 * and runs the parser. onPostExecute runs back on the main thread. It first delivers any cached
 * bean with the flag false, then adds the shared user and device parameters, tags the request with
 * the URL and enqueues it with a CacheAwareCallback. The URL string serves both as the cache key
 * and as the request tag.
 */
package com.torravik.movie.all.common;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.net.ApiBeanCallback;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.net.ApiRequest2;
import com.torravik.movie.all.net.CacheAwareCallback;
import com.torravik.movie.all.net.EventBusHolder;
import com.torravik.movie.all.net.RequestParams;
import com.torravik.movie.all.parser.ResponseParser;
import com.torravik.movie.all.util.DeviceUtil;
import com.torravik.movie.all.util.DisplayUtil;
import com.torravik.movie.all.util.NetCacheManager;
import com.torravik.movie.all.util.PreferenceUtil;

final class CacheLoadTask extends AsyncTask<Void, Void, Object> {

    final String url;
    final ResponseParser parser;
    final ApiBeanCallback callback;
    final ApiRequest request;

    CacheLoadTask(String url, ResponseParser parser, ApiBeanCallback callback, ApiRequest request) {
        this.url = url;
        this.parser = parser;
        this.callback = callback;
        this.request = request;
    }

    @Override
    protected final Object doInBackground(Void... params) {
        return loadFromCache();
    }

    /**
     * Returns null in three cases: the URL has no cache entry, the entry is empty, or parsing
     * throws. A parse failure is logged rather than thrown, so the network request in
     * onPostExecute still goes out.
     */
    private Object loadFromCache() {
        String key = url;
        Object bean = null;
        if (NetCacheManager.getInstance(YOUApplication.getInstance().getApplicationContext())
                .contains(key)) {
            String cache = NetCacheManager
                    .getInstance(YOUApplication.getInstance().getApplicationContext()).getAsString(url);
            if (!TextUtils.isEmpty(cache)) {
                try {
                    bean = parser.parse(cache);
                } catch (Exception e) {
                    Log.e("NetCacheManager", "doInBackground: ", e);
                }
            }
        }
        return bean;
    }

    @Override
    protected final void onPostExecute(Object cachedBean) {
        // The cached bean is reported only when both it and the callback exist. The network result
        // arrives later through CacheAwareCallback, so one callback may receive a cached result
        // first and a second result afterwards.
        if (cachedBean != null && callback != null)
            //noinspection unchecked
            callback.onSuccess(false, cachedBean);

        // The shared parameters go onto the request only now; the cache lookup used the bare URL
        // string, not these parameters.
        addCommonParams(request);
        request.setTag(url);
        ApiRequest2 call = request.build();
        call.setCallback(null);
        EventBusHolder holder = EventBusHolder.getInstance();
        // A null callback is replaced by EMPTY_CALLBACK, so CacheAwareCallback is never handed
        // null.
        ApiBeanCallback beanCallback = callback == null ? ApiBeanCallback.EMPTY_CALLBACK : callback;
        call.call.enqueue(new CacheAwareCallback(holder, beanCallback, call, parser));
    }

    /**
     * Reads the stored user id, token and channel id, falling back to "0", "" and "200" when
     * unset. It adds them with the device id, the fixed os value and the screen size as decimal
     * strings; a 1080 by 1920 screen gives w "1080" and h "1920".
     */
    private static void addCommonParams(RequestParams params) {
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
}
