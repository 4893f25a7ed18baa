package com.torravik.player.engine;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Holds the one engine of the player screen and passes the screen's commands to it.
 */
public class PlayerManager {

    /** Tells the screen what the type-3 engine is doing. */
    public interface ChangeStatusListener {
        void onStatusChanged(int status);
    }

    public static final int STATUS_PREPARED = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_ERROR = 3;

    private static PlayerManager instance;

    public PlayerHolder player;

    private ChangeStatusListener statusListener;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /** Releases and drops the engine of an earlier screen. */
    public static void reset() {
        PlayerManager manager = getInstance();
        if (manager.player != null) {
            manager.player.release();
        }
        manager.player = null;
        manager.statusListener = null;
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void setVideoVisibility(int visibility) {
        if (player != null) {
            player.setVisibility(visibility);
        }
    }

    public void initExoPlayer(int type, SurfaceView surfaceView, Context context) {
        player = new SurfacePlayer(surfaceView, this);
    }

    public void setChangeStatusListener(ChangeStatusListener listener) {
        statusListener = listener;
    }

    void notifyStatus(int status) {
        if (statusListener != null) {
            statusListener.onStatusChanged(status);
        }
    }
}
