/*
 * Retry step used by PlayerPreparedListener2 while the video's duration is still unknown. It runs
 * on the activity's uiHandler and ends with onVideoPrepared.
 */
package com.torravik.movie.all.activity;

final class DurationPollRunnable implements Runnable {
    
    final PlayerPreparedListener2 preparedListener;
    
    DurationPollRunnable(PlayerPreparedListener2 preparedListener) {
        this.preparedListener = preparedListener;
    }
    
    @Override
    public final void run() {
        // Reposts itself every 300 ms until getDuration is positive, then calls onVideoPrepared
        // once.
        if (preparedListener.activity.vvMovie.getDuration() <= 0) {
            // Reposting this same instance keeps one pending retry per chain rather than creating
            // a new one each time.
            preparedListener.activity.uiHandler.postDelayed(this, 300);
        } else {
            PlayDetailActivity.onVideoPrepared(preparedListener.activity);
        }
    }
}
