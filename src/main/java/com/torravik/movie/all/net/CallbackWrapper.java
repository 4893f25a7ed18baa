/*
 * The constructor chooses one of two modes. With a ResponseParser, or none, the body is read into
 * a String and parsed; with a FileDownloader, the response is handed over for saving. Both run on
 * OkHttp's thread, and parsed results and errors are posted through EventBusHolder's main-thread
 * Handler, each followed by onAfter.
 */
package com.torravik.movie.all.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.torravik.movie.all.parser.FileDownloader;
import com.torravik.movie.all.parser.ResponseParser;

import java.io.IOException;

/**
 * Takes an OkHttp response off the network thread, parses it (or writes it to a file) and hands
 * the result to the HttpCallback on the main thread.
 */
public class CallbackWrapper implements Callback {

    final EventBusHolder holder;
    final HttpCallback callback;
    final ApiRequest2 call;
    final ResponseParser parser;
    final FileDownloader downloader;

    public CallbackWrapper(EventBusHolder holder, HttpCallback callback, ApiRequest2 call,
                           FileDownloader downloader) {
        this(holder, callback, call, null, downloader);
    }

    CallbackWrapper(EventBusHolder holder, HttpCallback callback, ApiRequest2 call,
                    ResponseParser parser) {
        this(holder, callback, call, parser, null);
    }

    private CallbackWrapper(EventBusHolder holder, HttpCallback callback, ApiRequest2 call,
                            ResponseParser parser, FileDownloader downloader) {
        this.holder = holder;
        this.callback = callback;
        this.call = call;
        this.parser = parser;
        this.downloader = downloader;
    }

    /**
     * The body of a successful response; a refused one throws with the server's text.
     */
    static String bodyOf(Response response) throws IOException {
        // string() reads the whole body and closes it, so the body can be read only once.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            // Example: a 500 reply with an empty body throws "HTTP 500"; with a body, the body
            // itself becomes the message.
            throw new IOException(body.isEmpty() ? "HTTP " + response.code() : body);
        }
        return body;
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        deliverError(request, e);
    }

    @Override
    public void onResponse(Response response) {
        // Without a callback, nothing is parsed or delivered.
        if (callback == null) {
            return;
        }
        try {
            if (downloader != null) {
                if (!response.isSuccessful()) {
                    // A refused download throws with the server's text before the downloader sees
                    // the response.
                    bodyOf(response);
                }
                // The downloader posts the progress, and the result when the last byte is in.
                downloader.download(response, callback);
                return;
            }
            String body = bodyOf(response);
            // With no parser, the callback's T must be String.
            final Object result = parser == null ? body : parser.parse(body);
            holder.eventBus.post(new Runnable() {
                @Override
                public void run() {
                    //noinspection unchecked
                    callback.onResponse(result);
                    // onAfter runs right after onResponse, in the same posted task.
                    callback.onAfter();
                }
            });
        } catch (Exception e) {
            // Parse and download exceptions are reported the same way as transport errors.
            deliverError(response.request(), e);
        }
    }

    private void deliverError(final Request request, final Exception e) {
        if (callback == null) {
            return;
        }
        holder.eventBus.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
