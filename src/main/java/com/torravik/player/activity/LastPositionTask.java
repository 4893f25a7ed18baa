/*
 * Posts to the player's handler, where it hides the playlist, shows the video and starts the
 * current controller with no previous controller.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * A film with no saved position: the cover goes and the controller starts without a chosen mode,
 * so the film waits at its start for the play button.
 */
class LastPositionTask extends Thread {
    private final PlayerActivity activity;

    LastPositionTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                PlayerActivity a = activity;
                // The player may have finished before the post runs, in which case nothing is
                // touched.
                if (a.isFinishing()) {
                    return;
                }
                a.playlistLayout.setVisibility(View.GONE);
                a.playerManager.setVideoVisibility(View.VISIBLE);
                // Passing null tells the controller there is no previous one to take over from.
                a.currentController.start(null);
            }
        });
    }
}
