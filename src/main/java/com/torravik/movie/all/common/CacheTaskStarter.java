/*
 * Starts a CacheLoadTask for a URL, so callers get any cached result first and the network result
 * afterwards; as AsyncTask requires, execute must be called on the main thread.
 */
package com.torravik.movie.all.common;

import com.torravik.movie.all.net.ApiBeanCallback;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.parser.ResponseParser;

public final class CacheTaskStarter {

    public static <T> void executeCached(String url, ApiRequest request, ResponseParser parser,
                                         ApiBeanCallback<T> callback) {
        CacheLoadTask cacheLoadTask = new CacheLoadTask(url, parser, callback, request);
        cacheLoadTask.execute();
    }
}
