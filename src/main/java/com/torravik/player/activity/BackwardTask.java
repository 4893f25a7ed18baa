/*
 * Runs on its own thread but only posts to the player's handler, so the selection and the button
 * reset both happen on the handler's thread.
 */
package com.torravik.player.activity;

/**
 * The previous item of the clip strip (backward button); afterwards the button works again.
 */
class BackwardTask extends Thread {
    private final PlayerActivity activity;

    BackwardTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // At the first clip this passes -1, which select ignores, but the button is still
                // made clickable again below.
                ItemSelectedListener.select(activity, activity.currentClip - 1);
                activity.backwardButton.setClickable(true);
            }
        });
    }
}
