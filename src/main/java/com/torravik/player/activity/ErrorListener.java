/*
 * Hides the loading view and shows a toast when the engine reports an error.
 */
package com.torravik.player.activity;

import android.media.MediaPlayer;

import com.jalrivia.player.view.DensityUtil;

/**
 * The engine cannot play the film: the loading view goes and the user is told.
 */
class ErrorListener implements MediaPlayer.OnErrorListener {
    private final PlayerActivity activity;

    ErrorListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.hideLoading();
        DensityUtil.showToast(activity, "\u64ad\u653e\u51fa\u9519");
        // Returning true tells MediaPlayer the error is handled, so it does not go on to call the
        // completion listener.
        return true;
    }
}
