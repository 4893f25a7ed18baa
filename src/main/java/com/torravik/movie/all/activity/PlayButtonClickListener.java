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
        // Starts playback only when NetworkUtils.isNetworkAvailable() returns false. Otherwise the
        // click does nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.startPlayback();
        }
    }
}
