/*
 * WeChat channel. init creates the SDK api and registers the app id, and buildRequest copies the
 * server's order fields into a PayReq. pay stores this provider's result callback in
 * CallbackRegistry under the order code, then sends the request through the api. init has to run
 * before pay, because pay uses the api that init creates.
 */
package com.torravik.movie.all.third.pay.provider;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.ProductOrderBean;
import com.torravik.movie.all.third.pay.callback.BaseRespCallback;
import com.torravik.movie.all.third.pay.callback.CallbackRegistry;
import com.torravik.movie.all.util.ToastUtil;

import java.util.HashMap;

public final class WeiXinProvider extends BasePayProvider {
    private static String tag2 = "WPay";
    private IWXAPI api;
    /**
     * Made once per provider, so every order this provider pays shares one WeiXinResponseCallback.
     */
    private BaseRespCallback callback;

    public WeiXinProvider() {
        super();
        this.callback = new WeiXinResponseCallback(this);
    }

    @Override
    public final void pay(Activity activity, String data, PayReq request) {
        CallbackRegistry register = CallbackRegistry.getInstance();
        BaseRespCallback respCallback = callback;
        String extData = request.extData;
        if (register.callbacks == null) {
            register.callbacks = new HashMap<>();
        }
        // Keyed by extData, the order code set in buildRequest; paying the same order again
        // replaces the entry.
        register.callbacks.put(extData, respCallback);

        if (request != null)
            this.api.sendReq(request);
    }

    @Override
    public final void init(Context context, String appid) {
        // 把app id注册到微信
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        this.api = WXAPIFactory.createWXAPI(context, appid);
        // The api is kept even when WeChat is not installed; registerApp runs only when it is
        // installed.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, R.string.share_install_wechat_tips);
        } else {
            api.registerApp(appid);
        }
    }

    @Override
    public final PayReq buildRequest(ProductOrderBean result) {
        PayReq req = new PayReq();
        req.appId = result.appid;// 从服务器返回的appid
        req.nonceStr = result.noncestr;
        req.partnerId = result.partnerid;
        req.prepayId = result.prepayid;
        req.packageValue = result.wxPackage;
        req.timeStamp = result.timestamp;
        req.sign = result.sign;
        // The order code travels in extData and is the key under which pay registers the callback.
        req.extData = result.orderCode; // 透传的参数
        return req;
    }

}
