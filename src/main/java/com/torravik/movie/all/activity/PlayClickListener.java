package com.torravik.movie.all.activity;

import android.view.View;

import com.torravik.movie.all.util.NetworkUtils;

/**
 * Click handler whose only action is a call to loadMovieDetail, behind the double-tap guard.
 */
final class PlayClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;

    PlayClickListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isFastClick()) {
            activity.loadMovieDetail();
        }
    }
}
