/*
 * Sets the music stream volume from a user-dragged seek bar and ignores programmatic progress
 * changes. Starting and stopping a drag do nothing.
 */
package com.torravik.movie.all.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayDetailActivity activity;
  final AudioManager audioManager;
  
  VolumeSeekBarListener(PlayDetailActivity activity, AudioManager audioManager)
  {
    this.activity = activity;
    this.audioManager = audioManager;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (fromUser) {
      // Progress is used directly as the volume index, and flag 0 requests no system volume UI.
      this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
