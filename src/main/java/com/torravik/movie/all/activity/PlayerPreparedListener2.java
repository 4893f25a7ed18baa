/*
 * Reacts to the player becoming prepared, unless the activity already reports playing. It calls
 * onVideoPrepared once a duration is known, starting DurationPollRunnable when it is not. It then
 * sends message 101 and starts the progress timer.
 */
package com.torravik.movie.all.activity;

import com.tohai.media.player.BasePlayer;

final class PlayerPreparedListener2 implements BasePlayer.OnPreparedListener {
    
    final PlayDetailActivity activity;
    
    PlayerPreparedListener2(PlayDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPrepared(BasePlayer player) {
        if (!activity.isPlaying) {
            // Poll until the player reports a duration
            if (activity.vvMovie.getDuration() <= 0) {
                activity.uiHandler.postDelayed(new DurationPollRunnable(this), 300);
            } else {
                PlayDetailActivity.onVideoPrepared(activity);
            }
            // These steps run straight away, without waiting for the duration poll to finish.
            activity.uiHandler.sendEmptyMessage(101);
            activity.startProgressTimer();
        }
    }
}
