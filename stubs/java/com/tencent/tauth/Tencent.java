// Stand-in for the QQ open SDK's Tencent object. There is no QQ app here: login() signs a stand-in account in
// and hands the listener the sign-in answer (ret 0, openid, access_token, expires_in) on the main thread; the
// session then stays valid until logout() or expiry. shareToQQ/shareToQzone keep what is shared (the chat or space
// it shows) and answer the listener on the main thread as a user who sent it (ret 0), or who cancelled when a
// test has called setShareDone(false).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Tencent {
    private static final long LIFETIME_SECONDS = 90L * 24 * 3600;
    private static String openId = "B0A1C2D3E4F5A6B7C8D9E0F1A2B3C4D5";
    private static boolean shareDone = true;
    private static final List<Bundle> shared = new ArrayList<Bundle>();

    private final String appId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Test hook: the openid of the account the stand-in signs in. */
    public static void setOpenId(String id) {
        openId = id;
    }

    /** Test hook: whether the user sends (true, the default) or cancels the shares that follow. */
    public static void setShareDone(boolean done) {
        shareDone = done;
    }

    /** The shares sent to QQ and Qzone so far. */
    public static synchronized List<Bundle> shared() {
        return new ArrayList<Bundle>(shared);
    }

    /**
     * The activity is not used here; the real call starts QQ from it.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("QQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("Qzone", params, listener);
    }

    private void share(String to, Bundle params, final IUiListener listener) {
        Log.d("Tencent", "share to " + to + " for " + appId + ": " + params);
        final boolean done = shareDone;
        if (done) {
            synchronized (Tencent.class) {
                shared.add(new Bundle(params));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (done) {
                    try {
                        listener.onComplete(new JSONObject().put("ret", 0));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * The activity and scope are only logged, and the call always returns 0. The real login starts
     * QQ or a web page from the activity and answers only after the user acts.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        Log.d("Tencent", "login " + appId + " scope " + scope);
        accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        expiresAt = System.currentTimeMillis() + LIFETIME_SECONDS * 1000;
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0).put("openid", openId).put("access_token", accessToken)
                    .put("expires_in", String.valueOf(LIFETIME_SECONDS));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        expiresAt = 0;
    }
}
