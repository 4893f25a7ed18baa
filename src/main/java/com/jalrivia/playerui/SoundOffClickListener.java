/*
 * On a click, sets the music stream to zero, opens the mute screen's volume popup over the button
 * and hides the button. SoundOffDismissListener brings the button back. The bar's progress is not
 * set here.
 */
package com.jalrivia.playerui;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.jalrivia.player.view.DensityUtil;
import com.jalrivia.player.view.MyVerticalProgressBar;

/**
 * Volume button of the mute screen: mutes the music and opens the volume bar above the button, which
 * hides while the bar is open.
 */
final class SoundOffClickListener implements View.OnClickListener {

	final PlayerSoundOffActivity activity;

	SoundOffClickListener(PlayerSoundOffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The mute screen: the music is silenced and the bar opens empty.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		// 60 dp converted to pixels for this screen's density. It is the size the x offset centres
		// against.
		int mHeight = DensityUtil.dip2px(activity, 60.0F);
		int length = MyVerticalProgressBar.knobHeight;
		// Centred over the button and lifted above it: knobHeight 40 and 60 dp as 60 px give
		// x -10 and y -40.
		activity.volumePopup.showAsDropDown(v, (length - mHeight) / 2, -length - length / 2 + 20);
		v.setVisibility(View.INVISIBLE);
	}
}
