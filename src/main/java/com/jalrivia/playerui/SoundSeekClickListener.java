/*
 * Handles the volume screen's button. It shows the volume popup at an offset from the button,
 * hides the button until SoundSeekDismissListener runs, and starts the bar at the music volume
 * scaled to 0 to 100.
 */
package com.jalrivia.playerui;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.jalrivia.player.view.DensityUtil;
import com.jalrivia.player.view.MyVerticalProgressBar;

/**
 * Volume button of the volume screen: opens the volume bar above the button at the current volume;
 * the button hides while the bar is open.
 */
final class SoundSeekClickListener implements View.OnClickListener {

	final PlayerSoundSeekActivity activity;

	SoundSeekClickListener(PlayerSoundSeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int mHeight = DensityUtil.dip2px(activity, 60.0F);
		int length = MyVerticalProgressBar.knobHeight;
		// Centred over the button and lifted above it: knobHeight 40 and 60 dp as 60 px give
		// x -10 and y -40.
		activity.volumePopup.showAsDropDown(v, (length - mHeight) / 2, -length - length / 2 + 20);
		v.setVisibility(View.INVISIBLE);
		// Multiplying before dividing keeps the precision: 7 of 15 gives 46, whereas 7 / 15 * 100
		// would give 0.
		activity.volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	}
}
