/*
 * Builds the parameters for Weibo's users/show request and hands them to the inherited sendRequest
 * as a GET; the result goes to the caller's RequestListener. One form asks for a given uid, the
 * other for the user the access token belongs to.
 */
package com.torravik.movie.all.third.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博用户信息API
 */
public final class WeiboUserApi extends WeiboBaseApi {

    public WeiboUserApi(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * 根据用户ID获取用户信息
     *
     * @param uid      用户ID
     * @param listener 异步请求回调接口
     */
    public final void requestUserInfo(long uid, RequestListener listener) {
        WeiboParameters parameters = new WeiboParameters(appKey);
        parameters.put("uid", String.valueOf(uid));
        sendRequest("https://api.weibo.com/2/users/show.json", parameters, "GET", listener);
    }

    /**
     * 获取授权用户（token 所属用户）的信息
     */
    public final void requestUserInfo(RequestListener listener) {
        WeiboParameters parameters = new WeiboParameters(appKey);
        // The uid is added only when the token holds a non-empty one; otherwise the request is
        // sent without a uid.
        if (accessToken != null && accessToken.getUid() != null && !accessToken.getUid().isEmpty()) {
            parameters.put("uid", accessToken.getUid());
        }
        sendRequest("https://api.weibo.com/2/users/show.json", parameters, "GET", listener);
    }
}
