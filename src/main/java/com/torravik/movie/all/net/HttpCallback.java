/*
 * Only onResponse and onError must be overridden; the other hooks do nothing by default. T is
 * whatever the parser returns.
 */
package com.torravik.movie.all.net;

import com.squareup.okhttp.Request;

/**
 * Receives one request's result on the main thread: onBefore, then onResponse or onError, then
 * onAfter. Downloads also report inProgress.
 */
public abstract class HttpCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress) {
    }

    public abstract void onResponse(T response);

    public abstract void onError(Request request, Exception e);
}
