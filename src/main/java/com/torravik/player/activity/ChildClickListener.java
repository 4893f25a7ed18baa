/*
 * Removes the clicked view from the player's dialog container, so each view given this listener
 * removes itself when tapped.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * A click on one of the player's dialog views takes it away.
 */
class ChildClickListener implements View.OnClickListener {
    private final PlayerActivity activity;

    ChildClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialogContainer.removeView(v);
    }
}
