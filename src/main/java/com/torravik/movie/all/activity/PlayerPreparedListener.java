/*
 * When the player is prepared, starts playback, then calls onVideoPrepared once a positive
 * duration is known, polling through PlayerDurationPollTask if it is not yet known.
 */
package com.torravik.movie.all.activity;

import com.tohai.media.player.BasePlayer;

final class PlayerPreparedListener implements BasePlayer.OnPreparedListener {
    final MicroVideoPlayActivity activity;

    PlayerPreparedListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(BasePlayer player) {
        activity.vvMovie.start();
        int duration = activity.vvMovie.getDuration();
        // duration may not be known yet; poll until it is
        if (duration <= 0) {
            // The first recheck comes after 50 ms, and later ones every 100 ms.
            activity.handler.postDelayed(new PlayerDurationPollTask(this), 50L);
        } else {
            activity.onVideoPrepared();
        }

        activity.handler.sendEmptyMessage(101);

        // Runs immediately, so it can come before onVideoPrepared while polling continues.
        activity.reportHistory();
    }
}
