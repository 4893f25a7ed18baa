/*
 * Plays the movie info's plot clips back to back within the film's stream. clipIndex holds the
 * clip in play, or -1 when none is. Each progress tick runs the free preview check, then moves to
 * the next clip once the position reaches the current clip's end point. Running past the last
 * clip, or having no clips, pauses the player and sets the index back to -1.
 */
package com.torravik.player.controller;

import com.torravik.movie.v3.player.MovieInfo.MovieClip;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.player.activity.PlayerActivity;

import java.util.List;

/**
 * The abridged film (影片缩略): the movie info's plot clips played one after another.
 */
public class ThumbnailController extends ModeController {
    private final MovieInfo info;
    private int clipIndex = -1;

    public ThumbnailController(PlayerActivity activity, MovieInfo info) {
        super(activity);
        this.info = info;
    }

    @Override
    public void start(ModeController previous) {
        // Always begins again from the first clip, whatever played before.
        playClip(0);
    }

    @Override
    public void deactivate() {
        clipIndex = -1;
    }

    private void playClip(int index) {
        List<MovieClip> clips = info == null ? null : info.getClips();
        // An index past the end is how the sequence finishes. For example, with 3 clips, reaching
        // the end of clip 2 calls playClip(3), which pauses.
        if (clips == null || index >= clips.size()) {
            clipIndex = -1;
            activity.pausePlayer();
            return;
        }
        clipIndex = index;
        activity.seekTo2(clips.get(index).getStartPoint());
        activity.resumePlayer();
    }

    @Override
    public void onProgress(int position) {
        super.onProgress(position);
        // The start and end points are compared with the position in the same units that seekTo2
        // takes. A clip whose end point is at or before its start advances on the first tick.
        if (clipIndex >= 0 && position >= info.getClips().get(clipIndex).getEndPoint()) {
            playClip(clipIndex + 1);
        }
    }
}
