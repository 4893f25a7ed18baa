/*
 * Sets this window's screen brightness from a user-dragged seek bar and keeps the chosen value in
 * the activity's brightness field.
 */
package com.torravik.movie.all.activity;

import android.view.WindowManager;
import android.widget.SeekBar;

final class BrightnessSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayDetailActivity activity;
  
  BrightnessSeekBarListener(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (fromUser)
    {
      // Progress is clamped to at least 1, so a drag to 0 gives 1/255, about 0.004, and never full
      // darkness.
      if (progress <= 1) {
        progress = 1;
      }
      this.activity.brightness = progress;
      WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
      // Dividing by 255 scales progress into screenBrightness's 0 to 1 range, so 255 gives 1.0 and
      // 128 gives about 0.50.
      layoutParams.screenBrightness = Float.valueOf(progress / 255.0F).floatValue();
      this.activity.getWindow().setAttributes(layoutParams);
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
