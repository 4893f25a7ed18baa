package com.torravik.player.activity;

import android.media.MediaPlayer;

/**
 * The film ran out: the play button and the controls come back.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final PlayerActivity activity;

    CompletionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.pausePlayer();
        activity.showControls();
    }
}
