package com.torravik.movie.all.fragment;

import com.torravik.movie.all.common.OnRightClickListener;

/**
 * Refreshes the user info on the right-button click.
 */
final class VipRefreshListener implements OnRightClickListener {
    final VIPFragment fragment;

    VipRefreshListener(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRightClick() {
        fragment.refreshUserInfo();
    }
}
