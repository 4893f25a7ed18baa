/*
 * Asks Weibo to revoke the current authorisation through a POST request.
 */
package com.torravik.movie.all.third.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

public final class WeiboRevokeApi extends WeiboBaseApi {


    public WeiboRevokeApi(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * 取消授权
     *
     * @param listener   异步请求回调接口
     */
    public final void revokeToken(RequestListener listener) {
        WeiboParameters parameters = new WeiboParameters(appKey);
        String url = "https://api.weibo.com/oauth2/revokeoauth2";
        // sendRequest adds access_token to the parameters and does nothing beyond logging if the
        // token is null.
        sendRequest(url, parameters, "POST", listener);
    }


}
