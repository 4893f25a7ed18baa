/*
 * Receives a MicroVideoBean result for MicroAssortFragment. On success it hides the no-network
 * view and hands the bean to setData. On failure it hides the loading view. The boolean flag
 * decides whether success also hides the loading view and whether failure shows the no-network
 * view.
 */
package com.torravik.movie.all.fragment;

import android.view.View;
import com.torravik.movie.all.bean.MicroVideoBean;
import com.torravik.movie.all.net.ApiBeanCallback;

final class MicroAssortLoadCallback extends ApiBeanCallback {
    final MicroAssortFragment fragment;

    MicroAssortLoadCallback(final MicroAssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final boolean b, final Object o) {
        final MicroVideoBean microVideoBean = (MicroVideoBean) o;
        // Both callbacks do nothing when loadingView is null.
        if (this.fragment.loadingView != null) {
            this.fragment.noNetView.setVisibility(View.GONE);
            if (b) {
                this.fragment.loadingView.hide();
            }
            this.fragment.setData(microVideoBean);
        }
    }

    @Override
    public final void onFailure(final boolean b, final Exception ex) {
        if (this.fragment.loadingView != null) {
            this.fragment.loadingView.hide();
            if (b) {
                this.fragment.noNetView.setVisibility(View.VISIBLE);
            }
        }
    }
}
