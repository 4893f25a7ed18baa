/*
 * Maps the small player's engine events to playerController calls: start when prepared and pause
 * on completion. An error shows a fixed toast.
 */
package com.torravik.player.activity;

import com.jalrivia.player.view.DensityUtil;
import com.torravik.player.playback.PlayerController;

/**
 * The small player's engine states: ready starts playing, an error is told to the user.
 */
class PlayerEventListener implements PlayerController.EventListener {
	private final MiniPlayerActivity activity;

	PlayerEventListener(MiniPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared() {
		activity.playerController.start();
	}

	@Override
	public void onCompleted() {
		activity.playerController.pause();
	}

	@Override
	public void onError() {
		// This is the same fixed message that MovieLoadCallback shows for a failed load.
		DensityUtil.showToast(activity, "\u64ad\u653e\u51fa\u9519");
	}
}
