/*
 * Falls back to playDefaultVideo whenever the welcome video reports a playback error; returning
 * true marks the error handled, so MediaPlayer does not call its completion listener.
 */
package com.torravik.movie.all.activity;

import android.media.MediaPlayer;

final class WelcomeMediaErrorListener implements MediaPlayer.OnErrorListener {
    final WelcomeActivity activity;

    WelcomeMediaErrorListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.playDefaultVideo();
        return true;
    }
}
