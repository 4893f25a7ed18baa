/*
 * Auth listener that WeiboShareManager passes to shareApi.sendRequest. When authorisation
 * completes, it parses the token out of the returned Bundle and stores it with WeiboTokenStore.
 * Exceptions and cancels do nothing.
 */
package com.torravik.movie.all.third.weibo;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博认证授权回调类。
 */
final class ShareAuthListener implements WeiboAuthListener {

    final WeiboShareManager manager;
    final Context context;

    ShareAuthListener(WeiboShareManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onWeiboException(WeiboException e) {

    }

    @Override
    public final void onComplete(Bundle bundle) {
        // parseAccessToken may give null, and saveToken returns early on a null token, so nothing
        // is stored in that case.
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
        //保存Token
        WeiboTokenStore.saveToken(context, token);
    }

    @Override
    public final void onCancel() {

    }
}
