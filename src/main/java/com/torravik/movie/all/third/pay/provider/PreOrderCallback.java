/*
 * Handles the parsed pre-order reply. A bean posts PayEvent 3 and is passed on to the order
 * callback, while a null bean is sent to onError.
 */
package com.torravik.movie.all.third.pay.provider;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.bean.ProductOrderBean;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.third.pay.callback.ProductOrderCallback;
import com.torravik.movie.all.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

final class PreOrderCallback extends HttpCallback {

    final BasePayProvider provider;
    final ProductOrderCallback callback;

    PreOrderCallback(BasePayProvider provider, ProductOrderCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        ProductOrderBean resultOrder = (ProductOrderBean) response;
        if (resultOrder != null) {//post预下单成功事件
            EventBus.getDefault().post(new PayEvent(3));
            // The callback is optional; without it, the event is the only result.
            if (callback != null)
                callback.onOrderReady(resultOrder);
        } else {
            Exception exception = new RuntimeException("数据异常");
            // Reuses the error path with a null request, so a null bean and a network error look
            // the same to the user.
            onError(null, exception);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // request and e are not read: every failure shows the network toast and posts event 5.
        ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.toast_net_exception);
        EventBus.getDefault().post(new PayEvent(5));
    }
}
