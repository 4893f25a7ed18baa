/*
 * Ties the bookmark seek bar's touch events to the player: drags update the shown time, and
 * letting go seeks.
 */
package com.torravik.player.activity;

import android.widget.SeekBar;

/**
 * Dragging the bookmark bar shows the target time; letting go seeks there.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final PlayerActivity activity;

    SeekBarListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes set by MessageHandler arrive with fromUser false and are ignored.
        if (fromUser) {
            activity.updateSeekTime(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Makes the next MessageHandler tick skip its bar update.
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerActivity a = activity;
        int duration = a.playerManager.player.getDuration();
        // Progress is read as a percent, so a duration of 120000 ms at progress 25 seeks to 30000
        // ms. The long cast keeps duration times progress from overflowing int.
        a.seekTo2((int) ((long) duration * seekBar.getProgress() / 100));
    }
}
