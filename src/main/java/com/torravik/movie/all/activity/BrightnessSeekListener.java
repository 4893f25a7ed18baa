/*
 * Applies user drags on a seek bar to the window's screen brightness and stores the chosen level
 * on the activity. The start and stop tracking hooks do nothing.
 */
package com.torravik.movie.all.activity;

import android.view.WindowManager;
import android.widget.SeekBar;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MicroVideoPlayActivity activity;

    BrightnessSeekListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes are applied, so progress set from code leaves the brightness alone.
        if (fromUser) {
            // Progress is clamped to at least 1, so a value of 0 becomes 1 and the window never
            // receives a brightness of zero.
            int value = progress <= 1 ? 1 : progress;
            this.activity.savedBrightness = value;
            WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
            // Dividing by 255 turns the stored level into a fraction, e.g. 128 gives about 0.502
            // and 255 gives 1.0.
            layoutParams.screenBrightness = Float.valueOf(value / 255.0f);
            this.activity.getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
