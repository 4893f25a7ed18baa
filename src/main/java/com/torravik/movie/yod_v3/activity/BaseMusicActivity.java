/*
 * Keeps background music in step with the screen lifecycle: resume asks the music service to
 * continue when it is playing, isSP_States is false and the detail screen's music switch is on;
 * pause and the Home key ask it to pause, except for a pause that follows a Back press.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.KeyEvent;

import com.torravik.movie.yod_v3.service.BackgroudMusicService;

public abstract class BaseMusicActivity extends BaseActivity {
	@Override
	protected void onResume() {
		if (BackgroudMusicService.playing && !isSP_States
				&& MovieDetailsActivity.backgroundMusicOn) {
			BackgroudMusicService.sendContinueCommand(mContext);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (BackgroudMusicService.playing) {
			if (!isBackDown)
				BackgroudMusicService.sendPauseCommand(mContext);
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			if (BackgroudMusicService.playing) {
				BackgroudMusicService.sendPauseCommand(mContext);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			// Marks the back press so the following onPause leaves the music running.
			isBackDown = true;
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
