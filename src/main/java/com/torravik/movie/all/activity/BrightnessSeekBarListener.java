package com.torravik.movie.all.activity;

import android.view.WindowManager;
import android.widget.SeekBar;

final class BrightnessSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayDetailActivity activity;
  
  BrightnessSeekBarListener(PlayDetailActivity paramPlayDetailActivity)
  {
    this.activity = paramPlayDetailActivity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Progress is clamped to at least 1 so brightness never reaches 0, e.g. 1 / 255 is about
      // 0.004 and 128 / 255 about 0.5.
      if (paramInt <= 1) {
        paramInt = 1;
      }
      this.activity.brightness = paramInt;
      WindowManager.LayoutParams localLayoutParams = this.activity.getWindow().getAttributes();
      localLayoutParams.screenBrightness = Float.valueOf(paramInt / 255.0F).floatValue();
      this.activity.getWindow().setAttributes(localLayoutParams);
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
