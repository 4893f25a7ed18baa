/*
 * Base class for Weibo API requests. It keeps the context, app key and access token passed at
 * construction. sendRequest adds the token's string as the access_token parameter and runs the
 * request asynchronously through the SDK's AsyncWeiboRunner.
 */
package com.torravik.movie.all.third.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * @ClassName: WeiboBaseApi
 * @Description: 微博API基类 封装请求发送
 */
public abstract class WeiboBaseApi {

    private final static String TAG = WeiboBaseApi.class.getName();

    protected String appKey;

    protected Oauth2AccessToken accessToken;

    protected Context context;


    public WeiboBaseApi(Context context, String appKey, Oauth2AccessToken accessTokenObject) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessTokenObject;
    }

    /**
     * 发送请求
     * @param url     请求的网络地址
     * @param params  请求参数
     * @param httpMethod 请求方法，POST或者GET
     * @param listener 异步请求回调接口
     */
    protected final void sendRequest(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        // The token, url, httpMethod and listener must all be present. Otherwise only an error is
        // logged, and the listener never hears back.
        if (accessToken != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(httpMethod)
                && listener != null) {
            // 填充通用数据
            params.put("access_token", accessToken.getToken());
            // 异步访问
            new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, listener);
        } else {
            LogUtil.e(TAG, "Argument error!");
        }
    }


}
