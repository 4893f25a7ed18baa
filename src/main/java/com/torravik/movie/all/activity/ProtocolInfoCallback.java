/*
 * Handles the payment-protocol reply for VIPOpenActivity: after hiding the loading view it parses
 * a ProtocolBean and opens AdActivity with buyProtocol, or shows the network-exception toast when
 * the bean or that field is empty. A network failure hides the loading view and shows the same
 * toast.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.ProtocolBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class ProtocolInfoCallback extends HttpCallback {
    final VIPOpenActivity activity;

    ProtocolInfoCallback(VIPOpenActivity activity) {
        this.activity = activity;
    }

    /**
     * 拉取支付协议信息返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        if (activity.loadingView != null) {
            activity.loadingView.hide();

            try {
                ProtocolBean bean = new Gson().fromJson(result, ProtocolBean.class);
                // TextUtils.isEmpty treats both a null and an empty buyProtocol as missing.
                if (bean != null && !TextUtils.isEmpty(bean.buyProtocol)) {
                    AdActivity.start(activity, bean.buyProtocol);
                } else {
                    ToastUtil.showToast(activity.context, R.string.toast_net_exception);
                }
            } catch (Exception e) {
                // A parse exception is only logged; no toast is shown on this path.
                Log.e(activity.simpleName, "onResponse: ", e);
            }
        }
    }

    /**
     * 拉取支付协议信息失败
     */
    @Override
    public void onError(Request request, Exception e) {
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            ToastUtil.showToast(activity.context, R.string.toast_net_exception);
        }
    }
}
