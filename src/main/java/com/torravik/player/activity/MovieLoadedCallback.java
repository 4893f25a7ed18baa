/*
 * Receives the loader's result for the full player and does nothing once the screen is finishing.
 */
package com.torravik.player.activity;

import android.content.Intent;

import com.torravik.loader.MovieLoader;

/**
 * The playlist is loaded: the engine gets its address. When it cannot be loaded, the
 * no-network dialog opens in its retry form.
 */
class MovieLoadedCallback implements MovieLoader.Callback {
    private final PlayerActivity activity;

    MovieLoadedCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(String playUrl) {
        if (!activity.isFinishing()) {
            // isPreparing is raised before setPath so that it is already set when PreparedListener
            // clears it.
            activity.isPreparing = true;
            activity.playerManager.player.setPath(playUrl);
        }
    }

    @Override
    public void onFailed(String reason) {
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity, PlayerNoNetDialogActivity.class);
            // The value 1 under this key selects the dialog's retry form.
            intent.putExtra("PlayerNoNetDialogActivity", 1);
            activity.startActivity(intent);
        }
    }
}
