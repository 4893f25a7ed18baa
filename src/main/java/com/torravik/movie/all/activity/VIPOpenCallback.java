/*
 * Handles the recharge-options reply for VIPOpenActivity: the loading view is hidden and the raw
 * string goes to parseCharges. Any exception from parsing is passed to onError, which resets the
 * activity's views, hides loading and shows noNetView.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.net.HttpCallback;

final class VIPOpenCallback extends HttpCallback {
    final VIPOpenActivity activity;

    VIPOpenCallback(VIPOpenActivity activity) {
        this.activity = activity;
    }

    /**
     * 拉取充值项返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            // noNetView is hidden before parsing, and onError shows it again if parseCharges
            // throws.
            activity.noNetView.setVisibility(View.GONE);
            try {
                activity.parseCharges(result);
            } catch (Exception e) {
                this.onError(null, e);
            }
        }
    }

    /**
     * 拉取充值项失败
     */
    @Override
    public void onError(Request request, Exception e) {
        // Logging happens before the null check, so failures are recorded even when loadingView is
        // null.
        Log.e(activity.simpleName, "onError: " + e.toString());
        if (activity.loadingView != null) {
            activity.resetViews();
            activity.loadingView.hide();
            activity.noNetView.setVisibility(View.VISIBLE);
        }
    }
}
