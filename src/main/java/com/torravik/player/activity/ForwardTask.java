/*
 * Runs on its own thread but only posts to the player's handler, so the selection, the flag and
 * the button reset happen on the handler's thread.
 */
package com.torravik.player.activity;

/**
 * The next item of the clip strip (forward button); afterwards the button works again.
 */
class ForwardTask extends Thread {
    private final PlayerActivity activity;

    ForwardTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // Past the last clip, select ignores the index, but canExtend and the button are
                // still reset.
                ItemSelectedListener.select(activity, activity.currentClip + 1);
                PlayerActivity.canExtend = true;
                activity.forwardButton.setClickable(true);
            }
        });
    }
}
