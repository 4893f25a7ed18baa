/*
 * Both methods check loadingView first, since the fragment may have dropped its views. The loading
 * view and the no-net view react differently to the cached result and the network result.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.torravik.movie.all.bean.MicroVideoBean;
import com.torravik.movie.all.net.ApiBeanCallback;

/**
 * The micro-video types (first page of MicroVideoList.do, cached first, then from the network):
 * hands them to setData. A failed network load shows the no-net view. Results that arrive after
 * the view is gone (loadingView null) are dropped.
 */
final class MicroVideoDataCallback extends ApiBeanCallback {
    final MicroVideoFragment fragment;

    MicroVideoDataCallback(MicroVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(boolean fromNet, Object data) {
        if (fragment.loadingView != null) {
            // A cached result leaves the loading view up, because the network answer is still to
            // come.
            if (fromNet) {
                fragment.loadingView.hide();
            }
            fragment.noNetView.setVisibility(View.GONE);
            fragment.setData((MicroVideoBean) data);
        }
    }

    @Override
    public final void onFailure(boolean fromNet, Exception e) {
        if (fragment.loadingView != null) {
            fragment.loadingView.hide();
            // A cache miss only hides the loader; the no-net view appears only when the network
            // load fails.
            if (fromNet) {
                fragment.noNetView.setVisibility(View.VISIBLE);
            }
        }
    }
}
