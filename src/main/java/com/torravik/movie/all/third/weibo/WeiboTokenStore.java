/*
 * Saves, reads and clears a Weibo access token in the SharedPreferences file
 * "com_weibo_sdk_android" under the keys uid, access_token and expires_in. WeiboAuthCallback and
 * ShareAuthListener save tokens, WeiboShareManager reads them, and WeiboLoginManager clears them
 * before each login.
 */
package com.torravik.movie.all.third.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Token保存处理类
 */
public final class WeiboTokenStore {


    /**
     * 保存 Token 对象到 SharedPreferences
     *
     * @param context 应用程序上下文环境
     * @param token   Token 对象
     */
    public static void saveToken(Context context, Oauth2AccessToken token) {
        // A null context or token is ignored without error.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // apply writes in the background, so a readToken right afterwards still sees the new
        // values through the same preferences object.
        editor.apply();
    }


    /**
     * 从 SharedPreferences 读取 Token 信息
     *
     * @param context 应用程序上下文环境
     * @return 返回 Token 对象
     */
    public static Oauth2AccessToken readToken(Context context) {
        if (context == null) {
            return null;
        }
        // With a non-null context a token object is always returned. When nothing was saved its
        // fields hold the defaults, with an expiry time of 0, so callers should check
        // isSessionValid rather than null.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0));
        return token;
    }

    /**
     * 清空 SharedPreferences 中 Token信息
     *
     * @param context 应用程序上下文环境
     */
    public static void clearToken(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // clear empties the whole preferences file, not just the three token keys.
        editor.clear();
        editor.apply();
    }


}
