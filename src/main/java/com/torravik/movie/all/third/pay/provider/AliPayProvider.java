/*
 * Alipay channel. buildRequest packs the order string and signature into a PayReq. pay runs the
 * SDK call on a new thread, and the result reaches the handler on the main looper.
 */
package com.torravik.movie.all.third.pay.provider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.torravik.movie.all.bean.ProductOrderBean;

public final class AliPayProvider extends BasePayProvider {
    /**
     * Bound to the main looper, so the result is handled on the main thread rather than the worker
     * thread.
     */
    Handler handler = new AliPayHandler(this, Looper.getMainLooper());

    @Override
    public final void pay(final Activity activity, final String payInfo, PayReq req) {
        Thread payThread = new Thread(new AliPayTask(this, activity, payInfo));
        payThread.start();
    }

    @Override
    public final String getSignType() {
        // AliPayCallback appends this after the sign part of the order string.
        return "sign_type=\"RSA\"";
    }

    @Override
    public final PayReq buildRequest(ProductOrderBean result) {
        PayReq req = new PayReq();
        req.extData = result.orderInfo;
        req.sign = result.sign;
        return req;
    }
}
