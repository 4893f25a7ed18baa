/*
 * Handles the reply to a purchase protocol request for VIPFragment. The reply is parsed with Gson
 * into ProtocolBean, and a non-empty buyProtocol value is opened in AdActivity. An empty result or
 * a network error shows the network-exception toast. Nothing happens once loadingView is null.
 */
package com.torravik.movie.all.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.AdActivity;
import com.torravik.movie.all.bean.ProtocolBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class VipProtocolCallback extends HttpCallback {
    final VIPFragment fragment;

    VipProtocolCallback(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object res) {
        String result = (String) res;
        if (fragment.loadingView != null) {
            fragment.loadingView.hide();
            try {
                ProtocolBean protocolBean = new Gson().fromJson(result, ProtocolBean.class);
                // Gson returns null for an empty reply, which leads to the toast branch.
                if (protocolBean != null && !TextUtils.isEmpty(protocolBean.buyProtocol)) {
                    AdActivity.start(fragment.context, protocolBean.buyProtocol);
                } else {
                    ToastUtil.showToast(VIPFragment.safeContext(fragment.context), R.string.toast_net_exception);
                }
            } catch (Exception e) {
                Log.e("VIPFragment", "onResponse: ", e);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (fragment.loadingView != null) {
            fragment.loadingView.hide();
            ToastUtil.showToast(VIPFragment.safeContext(fragment.context), R.string.toast_net_exception);
        }
    }
}
