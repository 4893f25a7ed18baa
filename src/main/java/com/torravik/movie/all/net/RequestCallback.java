/*
 * Both typed hooks are final and lead into the two-argument onResponse, so subclasses handle
 * success and failure in one method and tell them apart by status.
 */
package com.torravik.movie.all.net;

import com.squareup.okhttp.Request;

/**
 * Gets the body with RequestCode.SUCCESS, or the error's message (the server's text for a refused
 * request) with RequestCode.ERROR.
 */
public abstract class RequestCallback extends HttpCallback<String> {

    public abstract void onResponse(Object result, int status);

    @Override
    public final void onResponse(String response) {
        onResponse(response, RequestCode.SUCCESS);
    }

    @Override
    public final void onError(Request request, Exception e) {
        onResponse(e.getMessage(), RequestCode.ERROR);
    }
}
