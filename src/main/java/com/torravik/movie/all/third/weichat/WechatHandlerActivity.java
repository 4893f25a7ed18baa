/*
 * Receives WeChat's replies. It creates the WeChat API object with the app id from ShareConfig,
 * lets it dispatch the launching intent to onReq or onResp, and finishes in every path. An
 * authorisation reply leads to the login hooks, and on success to the subclass's
 * WechatLoginHandler; any other reply leads to the share hooks.
 */
package com.torravik.movie.all.third.weichat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.all.third.config.ShareConfig;

/**
 * 微信回调页面的基类：把微信的返回交给登录处理类或分享回调，然后关闭。
 * errCode 0 is done, -2 cancelled, anything else an error.
 */
public abstract class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    protected abstract WechatLoginHandler getWeiChatLoginHandler();

    protected abstract void onShareSuccess();

    protected abstract void onShareError();

    protected abstract void onShareCanecl();

    protected abstract void onLoginSuccess();

    protected abstract void onLoginError();

    protected abstract void onLoginCancel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getWeChatAppId(), true);
        // An intent the API does not handle closes the page at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the reply now being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not processed; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == 0) {
                WechatLoginHandler handler = getWeiChatLoginHandler();
                if (handler != null) {
                    // The authorisation code is turned into the access_token address for the
                    // handler. When there is no handler, onLoginSuccess still runs.
                    handler.onAuthUrl(WechatLoginHandler.getAccessTokenUrl(((SendAuth.Resp) resp).code));
                }
                onLoginSuccess();
            } else if (resp.errCode == -2) {
                onLoginCancel();
            } else {
                onLoginError();
            }
        } else {
            if (resp.errCode == 0) {
                onShareSuccess();
            } else if (resp.errCode == -2) {
                onShareCanecl();
            } else {
                onShareError();
            }
        }
        // Runs after every reply, so each reply closes the page.
        finish();
    }
}
