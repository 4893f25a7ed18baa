/*
 * Holds the WeChat and Weibo credentials in static fields for the whole process. The setters and
 * their aliases write them, and the getters read them later, as WechatHandlerActivity does in
 * onCreate and WechatLoginHandler does when it builds addresses. A value must be set before such a
 * read to take effect there.
 */
package com.torravik.movie.all.third.config;

import android.text.TextUtils;

/**
 * 第三方平台（微信、微博）的应用配置
 *
 * The callers configure it under several names: the one-argument forms take the Weibo app key,
 * the two-argument forms the WeChat app id and app secret. An empty argument keeps the value
 * already held (the placeholders below until one is given).
 */
public final class ShareConfig {
    private static String weChatAppId = "YOUR_WECHAT_APP_ID";
    private static String weChatAppSecret = "YOUR_WECHAT_APP_SECRET";
    private static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    private static String weiboRedirectUrl = "";

    private ShareConfig() {
    }

    /**
     * A null or empty key is ignored, so a later empty call never clears a key already set.
     */
    public static void setSina(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            weiboAppKey = appKey;
        }
    }

    public static void setWeChat(String appId, String appSecret) {
        // Each half is checked on its own, so an empty secret still lets a new app id through.
        if (!TextUtils.isEmpty(appId)) {
            weChatAppId = appId;
        }
        if (!TextUtils.isEmpty(appSecret)) {
            weChatAppSecret = appSecret;
        }
    }

    /**
     * init, initWeibo and configure all route to setSina; the two-argument forms below all route
     * to setWeChat.
     */
    public static void init(String appKey) {
        setSina(appKey);
    }

    public static void initWeibo(String appKey) {
        setSina(appKey);
    }

    public static void configure(String appKey) {
        setSina(appKey);
    }

    public static void init(String appId, String appSecret) {
        setWeChat(appId, appSecret);
    }

    public static void initWeChat(String appId, String appSecret) {
        setWeChat(appId, appSecret);
    }

    public static void registerKeys(String appId, String appSecret) {
        setWeChat(appId, appSecret);
    }

    public static String getWeChatAppId() {
        return weChatAppId;
    }

    public static String getWeChatAppSecret() {
        return weChatAppSecret;
    }

    public static String getWeiboAppKey() {
        return weiboAppKey;
    }

    public static String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }
}
