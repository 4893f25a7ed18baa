package com.torravik.movie.all.activity;

import com.tohai.media.player.BasePlayer;

final class PlayerPreparedListener2 implements BasePlayer.OnPreparedListener {
    
    final PlayDetailActivity activity;
    
    PlayerPreparedListener2(PlayDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPrepared(BasePlayer player) {
        // Skipped once playback has started, so a second prepare does not restart polling or the
        // timer.
        if (!activity.isPlaybackStarted()) {
            // Poll until the player reports a duration
            if (activity.vvMovie.getDuration() <= 0) {
                activity.uiHandler.postDelayed(new DurationPollRunnable(this), 300);
            } else {
                activity.onDurationReady();
            }
            activity.uiHandler.sendEmptyMessage(101);
            activity.startProgressTimer();
        }
    }
}
