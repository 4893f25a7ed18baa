/*
 * Handles the reply to a Weibo request from the settings screen. It clears the stored Weibo token
 * through WeiboTokenStore when the reply's "result" field is "true" or when the request fails.
 */
package com.torravik.movie.all.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.torravik.movie.all.third.weibo.WeiboTokenStore;

import org.json.JSONException;
import org.json.JSONObject;

final class SinaRequestListener implements RequestListener {
    final SettingFragment fragment;

    SinaRequestListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(String response) {
        // A null or empty reply is ignored and the token is kept.
        if (!TextUtils.isEmpty(response)) {
            try {
                if ("true".equalsIgnoreCase(new JSONObject(response).getString("result"))) {
                    WeiboTokenStore.clearToken(SettingFragment.safeContext(fragment.context));
                }
            } catch (JSONException e) {
                Log.e("", e.toString(), e);
                // A malformed reply, or one without a "result" string, is handled like a failed
                // request, so the token is still cleared.
                onWeiboException(new WeiboException(e));
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        WeiboTokenStore.clearToken(SettingFragment.safeContext(fragment.context));
    }
}
