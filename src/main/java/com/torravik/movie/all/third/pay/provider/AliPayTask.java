/*
 * Runs one Alipay payment with the given activity and order string. It then posts the SDK's raw
 * result string to the provider's handler as message 1.
 */
package com.torravik.movie.all.third.pay.provider;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AliPayTask implements Runnable {

    final AliPayProvider owner;
    final Activity activity;
    final String payInfo;

    AliPayTask(AliPayProvider owner, Activity activity, String payInfo) {
        this.owner = owner;
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        //执行支付宝
        String result = alipay.pay(payInfo, true);

        Message msg = new Message();
        // Must match the case in AliPayHandler, or the result is dropped.
        msg.what = 1;
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }
}
