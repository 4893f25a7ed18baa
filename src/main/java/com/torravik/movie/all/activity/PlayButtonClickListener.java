/*
 * Starts playback on PlayDetailActivity through startPlayback when the play button is tapped,
 * unless NetworkUtils.isFastClick reports a rapid repeat.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.torravik.movie.all.util.NetworkUtils;

final class PlayButtonClickListener implements View.OnClickListener {

    final PlayDetailActivity activity;
    
    PlayButtonClickListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A second tap within the double-tap guard's interval does nothing.
        if (!NetworkUtils.isFastClick()) {
            activity.startPlayback();
        }
    }
}
