/*
 * Handles the reply to a Weibo token revoke. The stored token is cleared when the revoke reports
 * success and also whenever an error is reported. An empty response, or a result other than
 * "true", leaves the token stored.
 */
package com.torravik.movie.all.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.torravik.movie.all.third.weibo.WeiboTokenStore;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboLogoutListener implements RequestListener {

    final Context context;

    WeiboLogoutListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject obj = new JSONObject(response);
                // The comparison ignores case, so {"result":"TRUE"} clears the token while
                // {"result":"false"} keeps it.
                if ("true".equalsIgnoreCase(obj.getString("result"))) {
                    WeiboTokenStore.clearToken(context);
                }
            } catch (JSONException e) {
                Log.e("", e.toString(), e);
                onWeiboException(new WeiboException(e));
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        WeiboTokenStore.clearToken(context);
    }
}
