/*
 * Sets the music stream volume from user drags on a seek bar. Progress is passed directly as the
 * volume index with flags 0, so FLAG_SHOW_UI is not set. The tracking hooks are empty.
 */
package com.torravik.movie.all.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MicroVideoPlayActivity activity;
    final AudioManager audioManager;

    VolumeSeekListener(MicroVideoPlayActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user reach the audio manager.
        if (fromUser) {
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
