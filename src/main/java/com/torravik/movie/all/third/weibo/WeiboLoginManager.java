/*
 * Runs Weibo SSO login. login clears any stored token, builds an AuthInfo with the app key,
 * redirect URL and scopes, and starts SsoHandler.authorize with a WeiboAuthCallback. That callback
 * saves the new token and asks WeiboUserApi for the user, and WeiboRequestListener turns the
 * answer into LoginCallback calls. The host Activity must forward its results to the static
 * onActivityResult so the SDK can finish the flow.
 */
package com.torravik.movie.all.third.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.callback.LoginCallback;

/**
 * @ClassName: WeiboLoginManager
 * @Description: 微博登录管理实现类
 */
public final class WeiboLoginManager {


    Context context;
    /**
     * Static, but written by every constructor and read by WeiboAuthCallback, so it holds the key
     * from the most recent construction.
     */
    static String appKey;
    private String redirectUrl;
    private AuthInfo authInfo = null;
    /**
     * Static so that the static onActivityResult can reach the handler made by the latest login
     * call.
     */
    private static SsoHandler ssoHandler;

    //消息回调接口
    LoginCallback listener;

    //微博用户信息api
    WeiboUserApi api;

    //请求回调接口
    RequestListener requestListener = new WeiboRequestListener(this);


    public WeiboLoginManager(Context context) {
        this.context = context;
        this.appKey = ShareConfig.getWeiboAppKey();
        //认证授权回调页面地址
        redirectUrl = TextUtils.isEmpty(ShareConfig.getWeiboRedirectUrl())? "http://www.movieapp.example/callback.php" : ShareConfig.getWeiboRedirectUrl();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    public final void login(LoginCallback listener) {
        this.listener = listener;
        // Clears any saved token first, so a cancelled or failed login leaves no token behind.
        WeiboTokenStore.clearToken(context);
        authInfo = new AuthInfo(context, appKey, redirectUrl,
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        ssoHandler = new SsoHandler((Activity) context, authInfo);
        ssoHandler.authorize(new WeiboAuthCallback(this, (byte) 0));
    }


}
