/*
 * Builds the addresses for the WeChat login steps and parses their replies; it makes no requests
 * itself. WechatHandlerActivity passes the code to getAccessTokenUrl and hands the address to
 * onAuthUrl. The reply from that address goes to getAccessUserInfoUrl, and the reply from the
 * address it returns goes to parseUserInfo.
 */
package com.torravik.movie.all.third.weichat;

import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.model.WeChatLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录处理：授权码 → access_token 地址 → 用户信息地址 → 用户信息。
 * The WeChat open API's address is the system property wechat.baseUrl (a test or the start runner
 * points it at this machine), with WeChat's own host as default.
 */
public abstract class WechatLoginHandler {
    static final String DEFAULT_BASE_URL = "https://api.weixin.qq.com/";

    /**
     * Called with the access_token address built from the authorisation code.
     */
    protected abstract void onAuthUrl(String authUrl);

    static String baseUrl() {
        // Read on every call, so changing the property affects the next address built.
        return System.getProperty("wechat.baseUrl", DEFAULT_BASE_URL);
    }

    /**
     * 通过授权码获取 access_token 的地址
     */
    static String getAccessTokenUrl(String code) {
        // The values are joined without URL encoding; the app id and secret are read from
        // ShareConfig at call time.
        return baseUrl() + "sns/oauth2/access_token?appid=" + ShareConfig.getWeChatAppId() + "&secret="
                + ShareConfig.getWeChatAppSecret() + "&code=" + code + "&grant_type=authorization_code";
    }

    /**
     * 由 access_token 的返回得到获取用户信息的地址
     */
    public static String getAccessUserInfoUrl(String accessTokenResult) throws JSONException {
        // getString throws JSONException when access_token or openid is missing.
        JSONObject object = new JSONObject(accessTokenResult);
        return baseUrl() + "sns/userinfo?access_token=" + object.getString("access_token") + "&openid="
                + object.getString("openid");
    }

    /**
     * 解析用户信息
     */
    public WeChatLoginInfo parseUserInfo(String userInfoResult) throws JSONException {
        JSONObject object = new JSONObject(userInfoResult);
        WeChatLoginInfo info = new WeChatLoginInfo();
        // openid is required and throws when absent; the other fields fall back to empty text or
        // 0.
        info.openid = object.getString("openid");
        info.nickname = object.optString("nickname");
        info.sex = object.optInt("sex");
        info.city = object.optString("city");
        info.province = object.optString("province");
        info.country = object.optString("country");
        info.headImgUrl = object.optString("headimgurl");
        info.unionId = object.optString("unionid");
        return info;
    }
}
