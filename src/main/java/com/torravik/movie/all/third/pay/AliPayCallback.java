/*
 * Turns a pre-order answer from the server into an Alipay payment. It checks the order bean and
 * has the current provider build a request from it. It then URL-encodes the signature and hands
 * the joined order string to the provider's pay method, together with the owner's activity.
 */
package com.torravik.movie.all.third.pay;

import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.bean.ProductOrderBean;
import com.torravik.movie.all.third.pay.callback.ProductOrderCallback;
import com.torravik.movie.all.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AliPayCallback implements ProductOrderCallback {

    final PayProcessor owner;

    AliPayCallback(PayProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderReady(ProductOrderBean result) {
        // A null bean, or one that fails checkAli, stops here with a toast and starts no payment.
        if (result == null || !result.checkAli()) {
            ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(),
                        R.string.orderinfo_exception);
            return;
        }

        PayReq req = owner.provider.buildRequest(result);
        String sign = req.sign;
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e(owner.tag, "onError: " + e.toString());
        }
        // Example: extData a=1, sign x+y/z and type sign_type="RSA" give
        // a=1&sign="x%2By%2Fz"&sign_type="RSA". If encoding threw above, the raw sign is used
        // instead.
        String orderInfo = req.extData + "&sign=\"" + sign + "\"&" + owner.provider.getSignType();
        owner.provider.pay(owner.activity, orderInfo, null);
    }
}
