package com.torravik.movie.all.fragment;

import com.torravik.movie.all.common.OnRightClickListener;

/**
 * Confirming the set-meal price dialog pays for the selected charge (openSHCTCCVip).
 */
final class VipRefreshListener implements OnRightClickListener {
    final VIPFragment fragment;

    VipRefreshListener(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRightClick() {
        fragment.openSHCTCCVip();
    }
}
