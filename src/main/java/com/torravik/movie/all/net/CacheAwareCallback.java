/*
 * Serves as the OkHttp callback for the network half of a cached load. The body is checked and
 * parsed on OkHttp's thread and saved to NetCacheManager only if parsing worked. The bean or the
 * error is then posted to the main thread, and no onBefore or onAfter is called.
 */
package com.torravik.movie.all.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.parser.ResponseParser;
import com.torravik.movie.all.util.NetCacheManager;

import java.io.IOException;

/**
 * The network half of a cached load: a reply that parses is stored under the request's tag (the
 * cache key) and handed on with fromNetwork true.
 */
public class CacheAwareCallback implements Callback {

    final EventBusHolder holder;
    final ApiBeanCallback callback;
    final ApiRequest2 call;
    final ResponseParser parser;

    public CacheAwareCallback(EventBusHolder holder, ApiBeanCallback callback, ApiRequest2 call,
                              ResponseParser parser) {
        this.holder = holder;
        this.callback = callback;
        this.call = call;
        this.parser = parser;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        deliverFailure(e);
    }

    @Override
    public void onResponse(Response response) {
        try {
            // A non-2xx reply throws here and ends up in onFailure with the server's text.
            String body = CallbackWrapper.bodyOf(response);
            final Object bean = parser.parse(body);
            Object key = call.request.tag();
            // Only String tags are used as keys; any other tag skips the cache.
            if (key instanceof String) {
                NetCacheManager.getInstance(YOUApplication.getInstance().getApplicationContext())
                        .saveCache(key.toString(), body);
            }
            holder.eventBus.post(new Runnable() {
                @Override
                public void run() {
                    //noinspection unchecked
                    callback.onSuccess(true, bean);
                }
            });
        } catch (Exception e) {
            deliverFailure(e);
        }
    }

    /**
     * Transport errors, refused replies and parse errors all arrive as onFailure(true, e) on the
     * main thread.
     */
    private void deliverFailure(final Exception e) {
        holder.eventBus.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(true, e);
            }
        });
    }
}
