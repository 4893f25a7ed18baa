/*
 * Writes one info-level log line under TAG each time a WeChat or Weibo login starts; nothing is
 * counted or stored.
 */
package com.torravik.movie.all.third.stats;

import android.util.Log;

/**
 * 第三方登录统计：记录每一次微信、微博登录的发起
 */
public final class ThirdLoginStats {
    private static final String TAG = "ThirdLoginStats";

    private ThirdLoginStats() {
    }

    public static void onWechatLogin(String appId, String scene) {
        Log.i(TAG, "wechat_login " + appId + " " + scene);
    }

    public static void onWeiboLogin(String appKey) {
        Log.i(TAG, "weibo_login " + appKey);
    }
}
