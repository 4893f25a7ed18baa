/*
 * Base of the play types of PlayerActivity. Subclasses implement start and may react to
 * deactivate, stop, playlist close and activity results. onProgress, called about once a second,
 * keeps the free preview. While the delegate says the film cannot be played, reaching
 * getFreeDuration pauses the player and pulls the position back to the limit. The buy dialog opens
 * only if the player was still playing. Subclasses that override onProgress call super to keep
 * this check.
 */
package com.torravik.player.controller;

import android.content.Intent;

import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.player.activity.PlayerActivity;
import com.torravik.player.activity.PlayerBuyDialogActivity;
import com.torravik.player.engine.PlayerHolder;
import com.torravik.player.engine.PlayerManager;

/**
 * Plays the film in one play type of PlayerActivity. Every type that plays the film itself keeps
 * the free preview: while the delegate says the film cannot be played, playback stops at
 * getFreeDuration and the buy dialog opens.
 */
public abstract class ModeController {
    protected final PlayerActivity activity;

    protected ModeController(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the engine from the PlayerManager singleton on every call, so an engine swapped by
     * PlayerManager.reset and init is picked up.
     */
    protected PlayerHolder player() {
        return PlayerManager.getInstance().player;
    }

    /** Begins this play type; previous is the controller that played before, or null. */
    public abstract void start(ModeController previous);

    public void deactivate() {
    }

    public void onStopPlayback() {
    }

    public void onPlaylistClosed() {
    }

    /** Code 2 carries the play mode picked on the mode tabs ("mode", 0 normal, 1 interactive). */
    public void handleResult(int requestCode, Intent data) {
        if (requestCode == 2 && data != null && data.hasExtra("mode")) {
            activity.setMode(data.getIntExtra("mode", 0));
        }
    }

    /** Called about once a second with the play position. */
    public void onProgress(int position) {
        MovieInfoDelegate delegate = PlayerActivity.movieInfoDelegate;
        // With no delegate, or a film that can be played, nothing is limited.
        if (delegate == null || delegate.isCanPlay()) {
            return;
        }
        long free = delegate.getFreeDuration(activity);
        if (position < free) {
            return;
        }
        // Read before pausing, because after pausePlayer isPlaying is false and the dialog check
        // would never pass.
        boolean wasPlaying = player().isPlaying();
        activity.pausePlayer();
        // For example, with free = 300000 and a tick at 301200, the player pauses and seeks back
        // to 300000. A tick landing exactly on 300000 only pauses. The int cast assumes the free
        // duration fits in int ms.
        if (position > free) {
            player().seekTo((int) free);
        }
        // Each attempt to play on past the preview brings the dialog back.
        if (wasPlaying) {
            activity.startActivity(new Intent(activity, PlayerBuyDialogActivity.class));
        }
    }
}
