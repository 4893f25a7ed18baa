/*
 * Creates the WeChat API handle for the configured app id and registers the app when WeChat is
 * installed. The handle is kept in a static field so that the static login request can use it,
 * which means a constructor must run before sendAuthRequest does anything.
 */
package com.torravik.movie.all.third.weichat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.all.R;
import com.torravik.movie.all.third.config.ShareConfig;

import java.util.Date;

public final class WeChatRegistrar {
    /**
     * Shared by all instances; each construction with a non-empty app id overwrites it, and it
     * stays null until then.
     */
    static IWXAPI api;
    private String appId;

    public WeChatRegistrar(Context context) {
        appId = ShareConfig.getWeChatAppId();
        if (!TextUtils.isEmpty(appId)) {
            // The handle is stored even when WeChat is not installed, so sendAuthRequest can still
            // send through it in that case.
            api = WXAPIFactory.createWXAPI(context, appId, true);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, context.getString(R.string.share_install_wechat_tips), Toast.LENGTH_SHORT).show();
            } else {
                api.registerApp(appId);
            }
        }
    }

    /**
     * Authorized request WeChat login
     */
    public static void sendAuthRequest() {
        if (api != null) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Appending the current time in milliseconds gives each request its own state value.
            req.state = "yod" + new Date().getTime();
            api.sendReq(req);
        }
    }
}
