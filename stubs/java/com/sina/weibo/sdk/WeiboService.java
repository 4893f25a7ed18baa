// Stand-in for the Weibo service behind the Weibo SDK (the Weibo app and api.weibo.com are not reachable here):
// it signs one account in (SSO), hands out access tokens, answers the two open-API calls the code makes
// (users/show, oauth2/revokeoauth2) from that state and keeps the posts shared to it. Nothing leaves the device.
package com.sina.weibo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class WeiboService {
    /** Lifetime of a token handed out by the stand-in, in seconds. */
    public static final long TOKEN_LIFETIME = 30L * 24 * 3600;

    private static String uid = "1000000001";
    private static String screenName = "微博用户";
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static final List<String> posts = new ArrayList<String>();

    private WeiboService() {
    }

    /** Sets the account that the stand-in signs in (a test's own call). */
    public static synchronized void setAccount(String accountUid, String accountName) {
        uid = accountUid;
        screenName = accountName;
    }

    /** Signs the account in and returns a new access token for it. */
    public static synchronized String grantToken() {
        String token = "2.00" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    public static synchronized String signedInUid() {
        return uid;
    }

    /** Answers an open-API call; throws IllegalStateException with the service's error text on refusal. */
    public static synchronized String call(String url, Map<String, String> params) {
        String token = params.get("access_token");
        String owner = token == null ? null : tokens.get(token);
        if (owner == null) {
            throw new IllegalStateException("21332 invalid_access_token");
        }
        try {
            if (url.contains("/oauth2/revokeoauth2")) {
                tokens.remove(token);
                return new JSONObject().put("result", "true").toString();
            }
            if (url.contains("/users/show")) {
                String wanted = params.containsKey("uid") ? params.get("uid") : owner;
                if (!wanted.equals(uid)) {
                    throw new IllegalStateException("20003 User does not exists");
                }
                return new JSONObject().put("id", Long.parseLong(uid)).put("idstr", uid)
                        .put("screen_name", screenName).put("name", screenName)
                        .put("gender", "n").put("profile_image_url", "").put("avatar_large", "")
                        .toString();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("10014 the stand-in does not serve " + url);
    }

    /** Keeps a shared post; returns the number of posts shared so far. */
    public static synchronized int post(String text) {
        posts.add(text);
        return posts.size();
    }

    public static synchronized List<String> posts() {
        return new ArrayList<String>(posts);
    }
}
