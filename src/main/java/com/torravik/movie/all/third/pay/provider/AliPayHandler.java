/*
 * Receives the Alipay result on the looper it was given, turns the SDK status into the server's
 * order status and reports it through its provider.
 */
package com.torravik.movie.all.third.pay.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torravik.movie.all.third.pay.data.alipay.AliPayResult;

final class AliPayHandler extends Handler {

    final AliPayProvider owner;

    AliPayHandler(AliPayProvider owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1, the value AliPayTask sends, is handled; any other message is ignored.
        switch (msg.what) {
        case 1: {
            // 支付宝支付信息
            AliPayResult payResult = new AliPayResult((String) msg.obj);

            String orderId = payResult.outTradeNo; // 订单号
            String resultStatus = payResult.resultStatus;// 同步返回状态码

            //判断resultStatus 为9000则代表支付成功 8000代表支付结果确认中 6001代表支付取消
            String orderStatus = "0";
            if (TextUtils.equals(resultStatus, "9000")) {
                orderStatus = "1";
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 支付结果确认中，状态保持为0
            } else if (TextUtils.equals(resultStatus, "6001")) {
                orderStatus = "2";
            }

            // 把订单状态反馈给应用服务器
            if (!TextUtils.isEmpty(orderId))
                owner.reportOrderFinished("aliPay",orderStatus, orderId);
        }
        break;
        }
    }
}
