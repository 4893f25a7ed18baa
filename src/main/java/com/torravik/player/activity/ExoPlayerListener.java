/*
 * Translates status codes from PlayerManager into calls on new instances of the MediaPlayer
 * listeners, passing null players. This works only as long as those listeners ignore their
 * MediaPlayer argument. Statuses other than these three are ignored.
 */
package com.torravik.player.activity;

import com.torravik.player.engine.PlayerManager;

/**
 * The type-3 engine's states, handled as the VideoView engine's listeners handle them.
 */
class ExoPlayerListener implements PlayerManager.ChangeStatusListener {
    private final PlayerActivity activity;

    ExoPlayerListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int status) {
        if (status == PlayerManager.STATUS_PREPARED) {
            new PreparedListener(activity).onPrepared(null);
        } else if (status == PlayerManager.STATUS_COMPLETED) {
            new CompletionListener(activity).onCompletion(null);
        } else if (status == PlayerManager.STATUS_ERROR) {
            // Zeros stand in for the what and extra codes, which ErrorListener does not read.
            new ErrorListener(activity).onError(null, 0, 0);
        }
    }
}
