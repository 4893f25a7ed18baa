/*
 * Maps the bar's 0 to 100 progress to the music stream's volume steps. On a top touch it sets the
 * volume to zero and moves the bar to 0 so that the two agree.
 */
package com.jalrivia.playerui;

import android.content.Context;
import android.media.AudioManager;

import com.jalrivia.player.view.ProgressChangeListener;

/**
 * The volume bar of the gesture volume screen: the thumb sets the music volume (progress 100 is the loudest), a touch
 * on the icon at its top mutes it.
 */
final class Seek2VolumeListener implements ProgressChangeListener {

	final PlayerSoundSeek2Activity activity;

	Seek2VolumeListener(PlayerSoundSeek2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(int progress) {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The integer division rounds down and Math.min caps the result, so progress 100 gives
		// exactly the maximum.
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Progress 50 with a maximum of 15 gives 7.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.min(maxVolume, progress * maxVolume / 100), 0);
	}

	@Override
	public void onTopTouched() {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Flag 0 shows no system volume panel, so only this bar shows the change.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		activity.volumeBar.setProgress(0);
	}
}
