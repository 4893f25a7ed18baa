/*
 * Holds a Weibo user's id, screen name and avatar address, built from JSON text by parse.
 */
package com.torravik.movie.all.third.weibo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息（users/show 的返回）
 */
public final class WeiboUser {
    public String uid;
    public String screenName;
    public String profileImageUrl;

    /**
     * Returns null when the text is not a user object.
     */
    public static WeiboUser parse(String json) {
        // Null or empty text gives null without trying to parse it.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            WeiboUser user = new WeiboUser();
            // Prefers idstr, falls back to id and then to an empty string; optString turns a
            // numeric id into text.
            user.uid = object.optString("idstr", object.optString("id", ""));
            user.screenName = object.optString("screen_name", "");
            user.profileImageUrl = object.optString("profile_image_url", "");
            return user;
        } catch (JSONException e) {
            // Text that is not a JSON object gives null. Any object, even one without these keys,
            // gives a user with empty fields.
            return null;
        }
    }

    @Override
    public String toString() {
        return "WeiboUser{uid='" + uid + "', screenName='" + screenName + "', profileImageUrl='" + profileImageUrl + "'}";
    }
}
