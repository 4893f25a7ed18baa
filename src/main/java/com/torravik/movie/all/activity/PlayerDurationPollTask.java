/*
 * Polling step that rechecks the player's duration every 100 ms. It re-posts this same instance on
 * the activity handler until the duration is positive, then calls onVideoPrepared.
 */
package com.torravik.movie.all.activity;

final class PlayerDurationPollTask implements Runnable {
    final PlayerPreparedListener playerPrepared;

    PlayerDurationPollTask(PlayerPreparedListener playerPrepared) {
        this.playerPrepared = playerPrepared;
    }

    @Override
    public void run() {
        int duration = playerPrepared.activity.vvMovie.getDuration();
        if (duration <= 0) {
            playerPrepared.activity.handler.postDelayed(this, 100L);
        } else {
            playerPrepared.activity.onVideoPrepared();
        }
    }
}
