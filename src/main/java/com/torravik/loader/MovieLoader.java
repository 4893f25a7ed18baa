/*
 * Runs off the main thread and checks that a film's playlist can be fetched. A url starting with
 * "/" becomes a loopback address on the current ProxyServer's port; any other url is fetched as it
 * is. Only the first line is read, and it must be the HLS #EXTM3U header. The outcome is posted to
 * the main looper, where exactly one of onLoaded or onFailed runs.
 */
package com.torravik.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hls.proxy.core.ProxyServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a film's HLS playlist before the engine gets it: a local playlist is read through the
 * running local ProxyServer, a remote one directly. The callback gets the address to play, or
 * the reason it cannot be played, on the main thread.
 */
public class MovieLoader extends Thread {

    public interface Callback {
        void onLoaded(String playUrl);

        void onFailed(String reason);
    }

    private final String url;
    private final String userId;
    private final String deviceId;
    private final String type;
    private final boolean offline;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MovieLoader(Context context, String url, String userId, String deviceId, String type,
            boolean offline, Callback callback) {
        this.url = url;
        this.userId = userId;
        this.deviceId = deviceId;
        this.type = type;
        this.offline = offline;
        this.callback = callback;
    }

    @Override
    public void run() {
        String playUrl = url;
        String error = null;
        if (url.startsWith("/")) {
            ProxyServer proxy = ProxyServer.current();
            if (proxy == null) {
                error = "no local proxy";
            } else {
                playUrl = "http://127.0.0.1:" + proxy.getPort() + url;
            }
        }
        if (error == null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(playUrl).openConnection();
                // Connecting and reading may each wait up to ten seconds before they fail with an
                // exception.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String first = reader.readLine();
                reader.close();
                // Leading whitespace is allowed. An empty reply, or any other first line, counts
                // as not a playlist.
                if (first == null || !first.trim().startsWith("#EXTM3U")) {
                    error = "not a playlist";
                }
            } catch (Exception ex) {
                // Timeouts, HTTP error replies and malformed urls all end up here and reach
                // onFailed as the exception's toString().
                error = ex.toString();
            }
        }
        final String result = playUrl;
        final String reason = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (reason == null) {
                    callback.onLoaded(result);
                } else {
                    callback.onFailed(reason);
                }
            }
        });
    }
}
