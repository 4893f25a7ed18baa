/*
 * Forwards each engine call straight to a VideoView, which tracks its own state. Unlike
 * SurfacePlayer, there is no prepared flag here, and the listeners are set on the view itself. The
 * type is kept as given in a package-private field.
 */
package com.torravik.player.engine;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * The engine over Android's VideoView (player type 1).
 */
public class VideoViewPlayer extends PlayerHolder {
    /**
     * Kept as given and not read by this class.
     */
    final int type;
    private final VideoView videoView;

    public VideoViewPlayer(int type, VideoView videoView) {
        this.type = type;
        this.videoView = videoView;
    }

    @Override
    public void setPath(String path) {
        videoView.setVideoPath(path);
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void stop() {
        // Releases the view's media. A later play needs setPath again.
        videoView.stopPlayback();
    }

    @Override
    public void resume() {
        // Calls VideoView.resume, which reopens the current video, while restart only calls start
        // on the player as it is.
        videoView.resume();
    }

    @Override
    public void restart() {
        videoView.start();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getDuration() {
        // Returns -1 from the VideoView until the video is prepared.
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    @Override
    public void setVisibility(int visibility) {
        videoView.setVisibility(visibility);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        videoView.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }
}
