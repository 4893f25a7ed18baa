/*
 * Plays the whole film, with start depending on the controller that played before. After a
 * TrailerController, whose video replaced the film in the engine, it loads the film url again.
 * After any other controller it restores the saved position and resumes. With no previous
 * controller it does nothing, leaving the first load to the activity.
 */
package com.torravik.player.controller;

import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.player.activity.PlayerActivity;

/**
 * The whole film (影片全片). Coming back from a trailer it loads the film again; coming back
 * from a clip it goes on from the saved position.
 */
public class MovieController extends ModeController {
    private final MovieInfo info;

    public MovieController(PlayerActivity activity, MovieInfo info) {
        super(activity);
        this.info = info;
    }

    @Override
    public void start(ModeController previous) {
        if (previous instanceof TrailerController) {
            // Only sets the path. Playback resumes through the engine's prepare flow, not here.
            player().setPath(activity.getPlayUrl());
        } else if (previous != null) {
            activity.restoreSavedPosition();
            activity.resumePlayer();
        }
    }
}
