/*
 * Receives the small player's load result. A play address goes straight to playerController.play,
 * and a failure shows a fixed toast.
 */
package com.torravik.player.activity;

import com.jalrivia.player.view.DensityUtil;
import com.torravik.loader.MovieLoader;

/**
 * The small player's playlist is loaded: the engine gets it; otherwise the user is told.
 */
class MovieLoadCallback implements MovieLoader.Callback {
	private final MiniPlayerActivity activity;

	MovieLoadCallback(MiniPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(String playUrl) {
		activity.playerController.play(playUrl);
	}

	@Override
	public void onFailed(String reason) {
		// The failure reason is not passed on to the user.
		DensityUtil.showToast(activity, "\u64ad\u653e\u51fa\u9519");
	}
}
