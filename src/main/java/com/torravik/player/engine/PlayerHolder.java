package com.torravik.player.engine;

import android.media.MediaPlayer;

/**
 * One playback engine as PlayerManager drives it.
 */
public abstract class PlayerHolder {

    public abstract void setPath(String path);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    /** Stops the engine for good, when another takes its place. */
    public void release() {
        stop();
    }

    public abstract void resume();

    public abstract void restart();

    public abstract boolean isPlaying();

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract void seekTo(int position);

    public abstract void setVisibility(int visibility);

    public abstract void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    public abstract void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    /** Stops the engine that PlayerManager holds now. */
    public static void stopPlayback() {
        PlayerHolder player = PlayerManager.getInstance().player;
        if (player != null) {
            player.stop();
        }
    }
}
