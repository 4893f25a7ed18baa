/*
 * Receives WeChat's answer to a payment and routes it by order code. Each intent, the first in
 * onCreate and later ones in onNewIntent, goes to the IWXAPI, which calls back onReq or onResp on
 * this activity. An intent it cannot handle closes the activity at once. onResp removes the
 * waiting callback from the shared registry before calling it, so one order code is answered at
 * most once, and the activity finishes whatever the answer was.
 */
package com.torravik.movie.all.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.pay.callback.BaseRespCallback;
import com.torravik.movie.all.third.pay.callback.CallbackRegistry;

/**
 * WeChat's pay result page: the WeChat SDK opens WXPayEntryActivity in the wxapi package under the
 * app's package name with the answer to a PayReq. The answer goes to the callback that
 * WeiXinProvider registered in CallbackRegistry under the order code (the request's extData),
 * which reports the order's end.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getWeChatAppId());
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the new answer.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers other than PayResp, and a registry without a map, are dropped; the activity
        // still finishes.
        if (resp instanceof PayResp && CallbackRegistry.getInstance().callbacks != null) {
            String orderCode = ((PayResp) resp).extData;
            BaseRespCallback callback = CallbackRegistry.getInstance().callbacks.remove(orderCode);
            if (callback != null) {
                callback.onResult(resp, orderCode);
            }
        }
        finish();
    }
}
