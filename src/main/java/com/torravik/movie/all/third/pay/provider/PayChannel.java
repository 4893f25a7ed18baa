package com.torravik.movie.all.third.pay.provider;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.torravik.movie.all.bean.ProductOrderBean;
import com.torravik.movie.all.third.pay.callback.ProductOrderCallback;

/**
 * One payment channel: requestPreOrder first, then buildRequest and pay from the order callback.
 * WeChat needs init before pay.
 */
public interface PayChannel {

    //支付宝签名方式
    String getSignType();

    /**
     * 发起支付参数
     *
     * @param activity 支付宝需要一个Activity实例
     * @param data     支付宝的支付信息
     * @param request  微信的支付信息
     */
    void pay(Activity activity, String data, PayReq request);

    /**
     * 创建支付请求信息
     *
     * @param result 请求后的订单信息
     */
    PayReq buildRequest(ProductOrderBean result);

    /**
     * 请求预支付订单
     *
     * @param payWapi       支付方式：weiPay、aliPay、shCTCCPay
     * @param orderId       收费项ID
     * @param totalFee      订单金额
     * @param productCallback 订单信息回调
     */
    void requestPreOrder(String payWapi, String orderId, String totalFee, ProductOrderCallback productCallback);

    /**
     * 初始化
     *
     * @param context 微信要用到的一个上下文对象
     * @param appid   在微信开放平台申请的应用ID
     */
    void init(Context context, String appid);
}
