/*
 * Hides the loading overlay and shows the controls when run; the delay is whatever its poster
 * gives.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Half a second after playback starts: the loading cover goes and the controls show.
 */
class DelayedStartRunnable implements Runnable {
    private final PlayerActivity activity;

    DelayedStartRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingOverlay.setVisibility(View.GONE);
        activity.showControls();
    }
}
