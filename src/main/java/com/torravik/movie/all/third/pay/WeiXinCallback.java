/*
 * Turns a pre-order answer into a WeChat payment. Once checkWeiChat passes, the current provider
 * builds a PayReq from the order and pays with that request alone, with no activity or order
 * string.
 */
package com.torravik.movie.all.third.pay;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.bean.ProductOrderBean;
import com.torravik.movie.all.third.pay.callback.ProductOrderCallback;
import com.torravik.movie.all.util.ToastUtil;

final class WeiXinCallback implements ProductOrderCallback {

    final PayProcessor owner;

    WeiXinCallback(PayProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderReady(ProductOrderBean result) {
        // A null or rejected bean ends with a toast, and no request is sent.
        if (result == null || !result.checkWeiChat()) {
            ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(),
                        R.string.orderinfo_exception);
            return;
        }

        PayReq req = owner.provider.buildRequest(result);
        // The provider here is the WeiXinProvider set by PayProcessor, whose init already created
        // the api that this call uses.
        owner.provider.pay(null, null, req);
    }
}
