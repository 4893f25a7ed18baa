/*
 * Wraps one MediaPlayer that draws on a SurfaceView's holder and reports prepared, completed and
 * error states to PlayerManager through notifyStatus. setPath begins asynchronous preparation. The
 * prepared flag is set by the prepared callback and cleared by stop, and it gates start, pause,
 * seekTo, duration and position. Before preparation those calls do nothing, or return -1 for
 * duration and 0 for position. The surface callbacks attach and detach the display as the surface
 * comes and goes, and release stops the player, frees it and unregisters the callback.
 */
package com.torravik.player.engine;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The engine of player type 3: Android's MediaPlayer drawing on a SurfaceView (it stands in for
 * the ExoPlayer engine). It reports its states to PlayerManager's status listener.
 */
class SurfacePlayer extends PlayerHolder implements SurfaceHolder.Callback {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final SurfaceView surfaceView;
    private final PlayerManager manager;
    /**
     * True from the prepared callback until the next stop; MediaPlayer throws
     * IllegalStateException for start, pause or seek in other states.
     */
    private boolean prepared;

    SurfacePlayer(SurfaceView surfaceView, PlayerManager manager) {
        this.surfaceView = surfaceView;
        this.manager = manager;
        surfaceView.getHolder().addCallback(this);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                manager.notifyStatus(PlayerManager.STATUS_PREPARED);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                manager.notifyStatus(PlayerManager.STATUS_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                manager.notifyStatus(PlayerManager.STATUS_ERROR);
                // Returning true marks the error handled, so MediaPlayer does not go on to call
                // the completion listener as well.
                return true;
            }
        });
    }

    @Override
    public void setPath(String path) {
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            // setDataSource can throw on a bad path and prepareAsync in a wrong state; either case
            // is reported as STATUS_ERROR instead of reaching the caller.
            manager.notifyStatus(PlayerManager.STATUS_ERROR);
        }
    }

    @Override
    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
            // A stopped MediaPlayer must be prepared again before it can start, so the flag drops
            // with it.
            prepared = false;
        }
    }

    @Override
    public void release() {
        stop();
        mediaPlayer.release();
        // Unregistering keeps later surface events from reaching the released player.
        surfaceView.getHolder().removeCallback(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void restart() {
        start();
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        surfaceView.setVisibility(visibility);
    }

    /**
     * Replaces the listener set in the constructor, so notifyStatus is no longer called for this
     * event.
     */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching keeps the player from drawing on a surface that no longer exists.
        mediaPlayer.setDisplay(null);
    }
}
