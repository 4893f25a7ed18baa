// Stand-in for the Weibo SDK's asynchronous open-API runner: runs the call against the stand-in Weibo service
// (com.sina.weibo.sdk.WeiboService) on a worker thread and answers the listener on the main thread.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WeiboService;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;

public class AsyncWeiboRunner {
    private final Context context;

    public AsyncWeiboRunner(Context context) {
        this.context = context;
    }

    /**
     * The HTTP method is ignored here, unlike the Weibo SDK, which sends the request over HTTP
     * with it; this stub answers from WeiboService instead.
     */
    public void requestAsync(final String url, WeiboParameters params, final String httpMethod,
                             final RequestListener listener) {
        final HashMap<String, String> values = new HashMap<String, String>(params.values);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = WeiboService.call(url, values);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(response);
                        }
                    });
                } catch (final RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWeiboException(new WeiboException(e.getMessage()));
                        }
                    });
                }
            }
        }, "AsyncWeiboRunner").start();
    }
}
