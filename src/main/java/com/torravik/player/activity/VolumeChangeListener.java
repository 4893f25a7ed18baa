/*
 * Sets the music stream's volume from two sources, depending on which constructor built the
 * listener. The player's popup gives a 0-100 progress: it is scaled to the stream's range,
 * applied, and reported to the movie info delegate with the bit rate, play type and mode. The
 * settings panel's SeekBar already runs from 0 to the stream maximum, so its value is applied as
 * is, only for user moves.
 */
package com.torravik.player.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.jalrivia.player.view.ProgressChangeListener;

/**
 * Sets the music volume: from the player's volume popup (0-100) or the settings panel's bar
 * (0-max of the stream). The player reports each change to the delegate.
 */
class VolumeChangeListener implements ProgressChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Only one of player and settings is set. Each callback uses the one that matches its source.
     */
    private PlayerActivity player;
    private PlayerSettingActivity settings;

    VolumeChangeListener(PlayerActivity player) {
        this.player = player;
    }

    VolumeChangeListener(PlayerSettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(int progress) {
        AudioManager audioManager = player.audioManager;
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, with a max of 15, a progress of 50 gives 50 * 15 / 100 = 7, rounded down by
        // integer division. The clamp keeps a progress outside 0-100 within 0..max.
        int volume = Math.max(0, Math.min(max, progress * max / 100));
        // Flag 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Reports the stream index actually set, not the 0-100 progress.
        player.movieInfoDelegate.onChangeVolume(player, player.getCurrentBitRate(), PlayerActivity.playType,
                player.playMode, volume);
    }

    /** A touch on the speaker icon mutes. */
    @Override
    public void onTopTouched() {
        onProgressChanged(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips the changes that code makes with setProgress, so setting the bar's starting value
        // does not write the volume back.
        if (fromUser) {
            settings.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
