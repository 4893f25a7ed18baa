/*
 * Pairs the built Request with its Call. Only the two-argument setCallback actually enqueues the
 * call, through a CallbackWrapper.
 */
package com.torravik.movie.all.net;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.parser.ResponseParser;

/**
 * A built request and its call, ready to be sent.
 */
public class ApiRequest2 {

    public final Request request;
    public final Call call;
    HttpCallback callback;

    ApiRequest2(Request request, Call call) {
        this.request = request;
        this.call = call;
    }

    /**
     * Keeps the callback without sending.
     */
    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the request. The body goes through parser when one is given, else it is delivered as
     * the String.
     */
    public void setCallback(HttpCallback callback, ResponseParser parser) {
        this.callback = callback;
        // A null callback still sends the request, and its result is then dropped.
        if (callback != null) {
            callback.onBefore(request);
        }
        // An OkHttp Call runs only once, so calling this again on the same object throws.
        call.enqueue(new CallbackWrapper(EventBusHolder.getInstance(), callback, this, parser));
    }
}
