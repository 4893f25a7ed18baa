package com.torravik.movie.all.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayDetailActivity activity;
  final AudioManager audioManager;
  
  VolumeSeekBarListener(PlayDetailActivity paramPlayDetailActivity, AudioManager paramAudioManager)
  {
    this.activity = paramPlayDetailActivity;
    this.audioManager = paramAudioManager;
  }
  
  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Only user drags change the volume. Stream 3 is STREAM_MUSIC, flags 0 shows no system volume
    // UI, and progress is passed as the raw volume index.
    if (paramBoolean) {
      this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, paramInt, 0);
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
