/*
 * Retry click handler that calls VIPFragment.requestChargeList to request the charge list again.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class VipRetryClickListener implements View.OnClickListener {
    final VIPFragment fragment;

    VipRetryClickListener(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestChargeList();
    }
}
