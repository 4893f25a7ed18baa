package com.torravik.movie.all.activity;

import com.torravik.movie.all.common.OnRightClickListener;

final class VIPOpenRetryListener implements OnRightClickListener {
    final VIPOpenActivity activity;

    VIPOpenRetryListener(VIPOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        // The dialog's right-hand button triggers loadCharges for this activity.
        activity.loadCharges();
    }
}
