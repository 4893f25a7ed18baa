/*
 * Maps the checked radio button to a mode number and saves it in the setting screen's preferences.
 */
package com.torravik.player.activity;

import android.widget.RadioGroup;

import com.jalrivia.playerui.ViewIds;

/**
 * An audio mode picked (0 stereo, 1 bilingual, 2 mono): kept as "sp_audio_mode".
 */
class AudioModeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final PlayerSettingActivity activity;

	AudioModeCheckListener(PlayerSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the stereo and bilingual buttons maps to 2, so a new button added to
		// the group would be saved as mono.
		int mode = checkedId == ViewIds.audioStereo ? 0 : checkedId == ViewIds.audioBiLang ? 1 : 2;
		activity.preferences.edit().putInt("sp_audio_mode", mode).apply();
	}
}
