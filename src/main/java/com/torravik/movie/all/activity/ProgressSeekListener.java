/*
 * Drives the playback seek bar. User drags update currentProgress and both current-time labels.
 * Touch start cancels handler messages 101 and 102. Touch stop schedules 103 and 101 after 50 ms
 * and then the delayed control message.
 */
package com.torravik.movie.all.activity;

import android.widget.SeekBar;

import com.torravik.movie.all.util.TimeFormatUtil;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MicroVideoPlayActivity activity;

    ProgressSeekListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // A drag to exactly the duration is pulled back by 100, e.g. 60000 becomes 59900.
            if (progress == this.activity.duration) {
                progress -= 100;
            }
            this.activity.currentProgress = progress;
            this.activity.tvPortraitCurrentTime.setText(TimeFormatUtil.formatTime(progress));
            this.activity.tvPlayerCurrentTime.setText(TimeFormatUtil.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.handler.removeMessages(101);
        this.activity.handler.removeMessages(102);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.handler.sendEmptyMessageDelayed(103, 50);
        this.activity.handler.sendEmptyMessageDelayed(101, 50);
        this.activity.sendDelayedControlMessage();
    }
}
