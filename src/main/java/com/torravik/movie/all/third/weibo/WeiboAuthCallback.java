/*
 * Login auth listener created by WeiboLoginManager.login. A valid token is saved and then used to
 * request the user's profile, and the answer goes to the manager's WeiboRequestListener. Errors
 * and cancels are passed straight to the manager's LoginCallback if one is set.
 */
package com.torravik.movie.all.third.weibo;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博认证授权回调类。
 */
final class WeiboAuthCallback implements WeiboAuthListener {

    final WeiboLoginManager manager;

    private WeiboAuthCallback(WeiboLoginManager manager) {
        this.manager = manager;
    }

    /**
     * The byte argument is ignored. This constructor only forwards to the private one.
     */
    WeiboAuthCallback(WeiboLoginManager manager, byte i) {
        this(manager);
    }

    @Override
    public final void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        // A null or invalid token ends the flow here without calling any LoginCallback method.
        if (mAccessToken != null && mAccessToken.isSessionValid()) {
            //保存
            WeiboTokenStore.saveToken(manager.context, mAccessToken);
            //获取用户信息
            manager.api = new WeiboUserApi(manager.context, WeiboLoginManager.appKey, mAccessToken);
            // parseLong throws NumberFormatException if the stored uid is empty or not numeric.
            long uid = Long.parseLong(mAccessToken.getUid());
            // The answer is delivered to WeiboRequestListener, which parses the user and calls the
            // manager's onSuccess.
            manager.api.requestUserInfo(uid, manager.requestListener);
        }

    }

    @Override
    public final void onWeiboException(WeiboException e) {
        if (manager.listener != null) {
            manager.listener.onError();
        }
    }

    @Override
    public final void onCancel() {
        if (manager.listener != null) {
            manager.listener.onCancel();
        }
    }
}
