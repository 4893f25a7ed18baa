/*
 * Plays one clip type of the film inside the film's own stream. start checks that the snippet
 * picked in the activity is of this controller's type. It then arms an end point, seeks to the
 * range start and resumes. Each onProgress tick first runs the free preview check. Once the
 * position reaches the armed end, it disarms it and pauses, so the stop happens once per start.
 * deactivate disarms it too.
 */
package com.torravik.player.controller;

import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.player.activity.PlayerActivity;
import com.torravik.player.activity.Snippet;

/**
 * One clip type of the film (highlights, lines, knowledge, actors, quiz): plays the picked
 * snippet's range and stops at its end.
 */
public class ClipController extends ModeController {
    public final String type;
    private final MovieInfo info;
    /**
     * The end in ms that playback stops at, or -1 while nothing is armed.
     */
    private int end = -1;

    public ClipController(PlayerActivity activity, String type, MovieInfo info) {
        super(activity);
        this.type = type;
        this.info = info;
    }

    @Override
    public void start(ModeController previous) {
        Snippet snippet = activity.getFilmSnippet();
        // A snippet of another type, or one without a range, leaves playback and the end point as
        // they were.
        if (snippet == null || snippet.range == null || !type.equals(snippet.type)) {
            return;
        }
        // For example, a range starting at 60000 with length 30000 makes the player pause on the
        // first tick at or past 90000.
        end = snippet.range.start + snippet.range.length;
        activity.seekTo2(snippet.range.start);
        activity.resumePlayer();
    }

    @Override
    public void deactivate() {
        end = -1;
    }

    @Override
    public void onProgress(int position) {
        super.onProgress(position);
        // end > 0 keeps -1 from matching. It also means a range that ends at 0 never stops.
        if (end > 0 && position >= end) {
            end = -1;
            activity.pausePlayer();
        }
    }
}
