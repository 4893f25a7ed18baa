/*
 * Handles the live charge-list reply for VIPFragment. It sets sourceType to 1 on success and 2 on
 * failure, and VipProtocolLoadTask reads that value to decide whether cached data may still be
 * shown.
 */
package com.torravik.movie.all.fragment;

import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.net.HttpCallback;

final class VipDataCallback extends HttpCallback {
    final VIPFragment fragment;

    VipDataCallback(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        if (fragment.loadingView != null) {
            // sourceType 1 tells the cache task not to overwrite these results.
            fragment.sourceType = 1;
            fragment.loadingView.hide();
            fragment.noNetView.setVisibility(View.GONE);
            fragment.showChargeData(result);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Log.e("VIPFragment", "onError: " + e.toString());
        if (fragment.loadingView != null) {
            fragment.loadingView.hide();
            fragment.sourceType = 2;
            // loadStep 2 means the cache task found no cached data, so with both sources failed
            // the VIP views hide. If the cache task has not finished yet, it hides them itself
            // when it sees sourceType 2.
            if (fragment.loadStep == 2) {
                fragment.hideVipViews();
            }
        }
    }
}
