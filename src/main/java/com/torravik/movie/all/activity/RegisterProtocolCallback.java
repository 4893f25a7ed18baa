/*
 * Handles the reply to the register-protocol request for RegisterActivity: it hides the loading
 * view, parses the body with Gson into a ProtocolBean, and opens AdActivity with the protocol
 * value or shows a network-error toast.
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

final class RegisterProtocolCallback extends HttpCallback {
    private final RegisterActivity activity;

    RegisterProtocolCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        // With a null loadingView both callbacks do nothing: no parse, no navigation, no toast.
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            try {
                Gson parser = new Gson();
                ProtocolBean bean = parser.fromJson(response, ProtocolBean.class);
                // A null bean or an empty registerProtocol gets the toast, but a parse exception
                // is only logged, leaving the loader hidden and no message shown.
                if (bean != null && !TextUtils.isEmpty(bean.registerProtocol)) {
                    AdActivity.start(activity, bean.registerProtocol);
                } else {
                    ToastUtil.showToast(activity, R.string.toast_net_exception);
                }
            } catch (Exception e) {
                Log.e(activity.simpleName, "onResponse: ", e);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            ToastUtil.showToast(activity, R.string.toast_net_exception);
        }
    }
}
