/*
 * Runs when the engine finishes preparing and moves the screen from loading to playing.
 */
package com.torravik.player.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.torravik.player.util.TimeStamp;

/**
 * The engine has the film: its duration sizes the seek bar, the loading view goes and playback
 * starts in the chosen mode.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final PlayerActivity activity;

    PreparedListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        PlayerActivity a = activity;
        // Clears the flag that MovieLoadedCallback set before setPath.
        a.isPreparing = false;
        a.totalDuration = a.playerManager.player.getDuration();
        // A savedPosition of 0 is replaced by the full duration; any other stored value is kept.
        if (PlayerActivity.savedPosition == 0) {
            PlayerActivity.savedPosition = a.totalDuration;
        }
        // totalDuration must be set before the bar and the label use it, and MessageHandler also
        // waits for it to be non-zero.
        a.bookmarkSeekBar.setDuration(a.totalDuration);
        a.positionText.setText(a.timeFormat.format(new TimeStamp(a.totalDuration)));
        a.hideLoading();
        a.loadingOverlay.setVisibility(View.GONE);
        // Playback starts only after the loading views are hidden.
        a.startPlayback();
    }
}
