/*
 * Turns a WeChat payment response into the server's order status and reports it through its
 * provider for the given order code.
 */
package com.torravik.movie.all.third.pay.provider;

import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.torravik.movie.all.third.pay.callback.BaseRespCallback;

final class WeiXinResponseCallback implements BaseRespCallback {

    final WeiXinProvider owner;

    WeiXinResponseCallback(WeiXinProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResp resp, String orderId) {
        String orderStatus = "0";// 支付失败
        // Example: errCode 0 gives 1, -2 gives 2, and any other code such as -1 stays 0.
        if (resp.errCode == 0) {// 支付成功
            orderStatus = "1";
        } else if (resp.errCode == -2) {// 支付取消
            orderStatus = "2";
        }

        // An empty order code skips the report.
        if (!TextUtils.isEmpty(orderId))
            owner.reportOrderFinished("weiPay",orderStatus, orderId);
    }
}
