/*
 * Applies the seek bar value to this window's brightness only and saves the raw value in the
 * setting screen's preferences.
 */
package com.torravik.player.activity;

import android.view.WindowManager;
import android.widget.SeekBar;

/**
 * Sets the screen brightness (0-100) for this window and keeps it as "sp_last_brightness".
 */
class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
	private final PlayerSettingActivity activity;

	BrightnessChangeListener(PlayerSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes that do not come from the user are skipped, so they neither alter the window nor
		// rewrite the preference.
		if (!fromUser) {
			return;
		}
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The value is floored at 1 so the window is never set to zero brightness: progress 0
		// gives 0.01 and progress 50 gives 0.5.
		lp.screenBrightness = Math.max(1, progress) / 100f;
		activity.getWindow().setAttributes(lp);
		// The raw progress is stored, so 0 is saved even though 0.01 was applied.
		activity.preferences.edit().putInt("sp_last_brightness", progress).apply();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
