/*
 * Holds one checked payment request and starts it. The constructor validates the request and
 * copies the activity, pay type, charge id and amount. pay() maps the pay type to a branch,
 * creates the matching channel, stores it in provider and asks it for a pre-order. AliPayCallback
 * and WeiXinCallback read provider and activity later, when the order arrives, so they use
 * whatever the latest pay() stored.
 */
package com.torravik.movie.all.third.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.torravik.movie.all.third.pay.data.PayType;
import com.torravik.movie.all.third.pay.provider.PayChannel;

public final class PayProcessor {
    String tag = "ThirdPay";// 用作限定log显示
    //用户支付的具体方式，阿里、微信等
    private int payType = PayType.WEI_PAY;
    //收费项ID
    private String orderId;
    //支付金额
    private String money;
    Activity activity;//上下文对象activity，阿里支付SDK需要
    PayChannel provider;//支付渠道接口类

    PayProcessor(PayRequest request) {
        // Only the Alipay type needs an activity; other types may pass null here.
        if (request.activity == null && request.payType == PayType.ALI_PAY)
            throw new RuntimeException("The activity instance can not be null in AliPay!");

        // The charge must be present, with non-empty money and a positive id, or no processor is
        // built.
        if (request.charge == null || TextUtils.isEmpty(request.charge.money) || request.charge.chagreId <= 0)
            throw new RuntimeException("The charge instance can not be null or data lost!");

        this.activity = request.activity;
        this.payType = request.payType;
        // Example: chagreId 12 becomes orderId "12".
        this.orderId = Integer.toString(request.charge.chagreId);
        this.money = request.charge.money;
    }

    public synchronized void pay() {// 发起支付
        // payType minus one indexes the map. An unmapped type reads 0 and falls to default, so
        // nothing happens, while a type outside the array's range throws.
        switch (PayTypeOrdinalsAlt.ordinals[payType - 1]) {
        case 1: // 支付宝付款
            provider = PayProviderFactory.create(PayType.ALI_PAY);
            provider.requestPreOrder("aliPay", orderId, money, new AliPayCallback(this));
            break;
        case 2: // 微信付款
            provider = PayProviderFactory.create(PayType.WEI_PAY);
            // init must run before requestPreOrder, because the WeChat callback later pays through
            // the api that init creates.
            provider.init(activity, "YOUR_WECHAT_APP_ID");
            provider.requestPreOrder("weiPay", orderId, money, new WeiXinCallback(this));
            break;
        case 3: // 中国电信
            provider = PayProviderFactory.create(PayType.SH_CTCC_PAY);
            // No order callback is passed, because this channel handles the server reply itself.
            provider.requestPreOrder("shCTCCPay", orderId, money, null);
            break;
        default:
            break;
        }
    }
}
