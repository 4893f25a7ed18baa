/*
 * Click handler that reloads the recharge options by calling loadCharges on VIPOpenActivity,
 * whichever view was clicked.
 */
package com.torravik.movie.all.activity;

import android.view.View;

final class VIPOpenClickListener implements View.OnClickListener {
    final VIPOpenActivity activity;

    VIPOpenClickListener(VIPOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCharges();
    }
}
