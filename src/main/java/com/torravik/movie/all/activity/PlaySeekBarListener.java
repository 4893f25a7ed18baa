/*
 * Handles user drags on the playback seek bar. Dragging pauses the handler's 101 refresh and 102
 * auto-hide and shows the dragged time, and release asks the handler to seek with 103 and resume
 * refreshing.
 */
package com.torravik.movie.all.activity;

import android.widget.SeekBar;

import com.torravik.movie.all.util.TimeFormatUtil;

final class PlaySeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayDetailActivity activity;
  
  PlaySeekBarListener(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Only user drags are handled, so the handler's own setProgress calls never overwrite
    // currentProgress.
    if (fromUser)
    {
      // keep the seek target just before the end
      if (progress == this.activity.movieDuration) {
        // For example, a duration of 120000 makes a drag to the very end target 119900.
        progress -= 100;
      }
      this.activity.currentProgress = progress;
      this.activity.tvPortraitCurrentTime.setText(TimeFormatUtil.formatTime(progress));
      this.activity.tvPlayerCurrentTime.setText(TimeFormatUtil.formatTime(progress));
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
    this.activity.uiHandler.removeMessages(101);
    this.activity.uiHandler.removeMessages(102);
  }
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
    // The seek (103) is queued before the refresh (101) with the same 50 ms delay, so the new
    // position is applied before the first refresh reads it.
    this.activity.uiHandler.sendEmptyMessageDelayed(103, 50L);
    this.activity.uiHandler.sendEmptyMessageDelayed(101, 50L);
    PlayDetailActivity.delayControlMessage(this.activity);
  }
}
