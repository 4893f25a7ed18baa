package com.torravik.movie.all.third.weibo;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Receives the user-info response requested by WeiboAuthCallback. A non-empty body is parsed into
 * a WeiboUser and passed to the manager's LoginCallback.
 */
final class WeiboRequestListener implements RequestListener {

    final WeiboLoginManager manager;

    WeiboRequestListener(WeiboLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(String response) {
        // An empty response produces no callback at all, so the caller is told neither success nor
        // error.
        if (!TextUtils.isEmpty(response)) {
            WeiboUser user = WeiboUser.parse(response);
            if(manager.listener!=null){
                manager.listener.onSuccess(user);
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        if(manager.listener!=null){
            manager.listener.onError();
        }
    }
}
