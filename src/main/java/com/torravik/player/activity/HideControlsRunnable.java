/*
 * Hides the overlay only if the show deadline has passed and the playlist is not visible.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Hides the controls once their time is up, unless the clip list is open.
 */
class HideControlsRunnable implements Runnable {
    private final PlayerActivity activity;

    HideControlsRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayerActivity a = activity;
        // A run posted for an earlier showing finds controlsShownUntil pushed later and does
        // nothing, so the controls are not cut short.
        if (System.currentTimeMillis() >= a.controlsShownUntil && a.playlistLayout.getVisibility() != View.VISIBLE) {
            a.overlayLayout.setVisibility(View.GONE);
        }
    }
}
