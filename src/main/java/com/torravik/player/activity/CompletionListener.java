/*
 * Pauses the player and shows its controls when playback ends. The recommendation screen opens
 * only when the delegate's movie info has a non-empty showtv list.
 */
package com.torravik.player.activity;

import android.content.Intent;
import android.media.MediaPlayer;

import com.torravik.movie.v3.player.MovieInfo.MovieInfo;

/**
 * The film ran out: the play button and the controls come back, and the related films are
 * offered when the movie info has some.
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
        MovieInfo info = PlayerActivity.movieInfoDelegate.getMovieInfo();
        // Each level is null-checked, so missing info, a missing showtv or an empty list simply
        // leaves the player paused with its controls showing.
        if (info != null && info.showtv != null && info.showtv.list != null && !info.showtv.list.isEmpty()) {
            activity.startActivity(new Intent(activity, PlayerRecommendActivity.class));
        }
    }
}
