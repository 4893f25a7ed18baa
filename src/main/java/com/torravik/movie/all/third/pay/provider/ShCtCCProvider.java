/*
 * Carrier channel that pays entirely on the server. requestPreOrder posts PayEvent 1 and sends a
 * place-order request, whose reply ShCtCCCallback handles. pay, init and buildRequest do nothing
 * or return null, because no client SDK step follows.
 */
package com.torravik.movie.all.third.pay.provider;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.bean.ProductOrderBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.third.pay.callback.ProductOrderCallback;
import com.torravik.movie.all.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付方式：中国电信
 */
public final class ShCtCCProvider implements PayChannel {

    @Override
    public final void pay(Activity activity, String data, PayReq request) {

    }

    @Override
    public final void init(Context context, String appid) {

    }

    @Override
    public final String getSignType() {
        // Returns null rather than the empty text of BasePayProvider, since this class does not
        // extend it.
        return null;
    }

    @Override
    public final void requestPreOrder(String payWapi,String orderId, String totalFee, ProductOrderCallback productCallback) {
        //post支付状态事件
        EventBus.getDefault().post(new PayEvent(1));

        // payWay is fixed to shCTCCPay, and the payWapi and productCallback arguments are not
        // used.
        ApiRequest preOrder = new ApiRequest("third/ShCtCCPayPlaceOrder.do");
        preOrder.addParam("spbillCreateIp", DeviceUtil.getIpAddress2(YOUApplication.getInstance().getApplicationContext()))
                .addParam("chagreId", orderId ).addParam("payWay", "shCTCCPay").addParam("totalFee", totalFee).addParam("payType", "1");
        // requestString passes the raw reply text to ShCtCCCallback.
        HttpRequests.requestString(preOrder, new ShCtCCCallback(this));
    }

    @Override
    public final PayReq buildRequest(ProductOrderBean result) {
        return null;
    }
}
