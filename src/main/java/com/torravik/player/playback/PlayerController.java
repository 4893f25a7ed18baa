/*
 * Single engine front for the small player, built on PlayerManager. init resets the manager and
 * builds a surface engine. It maps the manager's status codes onto the three EventListener calls
 * and keeps the engine. play, start, pause, seekBy and stop then go to that engine, so init must
 * run first. The listener is read when each status arrives, so setting it after init still takes
 * effect.
 */
package com.torravik.player.playback;

import android.content.Context;
import android.view.SurfaceView;

import com.torravik.player.engine.PlayerHolder;
import com.torravik.player.engine.PlayerManager;

/**
 * The small player's engine: the player manager's surface engine, with its states handed to one
 * event listener.
 */
public class PlayerController {

    /** Told when the film is ready, has ended or failed. */
    public interface EventListener {
        void onPrepared();

        void onCompleted();

        void onError();
    }

    private static PlayerController instance;

    private PlayerHolder player;
    private EventListener eventListener;

    public static synchronized PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    /**
     * The reset stops any engine an earlier screen left in the manager, and clears its listener,
     * before the new one is built.
     */
    public void init(int mode, SurfaceView surfaceView, Context context) {
        PlayerManager.reset();
        PlayerManager manager = PlayerManager.getInstance();
        manager.initExoPlayer(mode, surfaceView, context);
        manager.setChangeStatusListener(new PlayerManager.ChangeStatusListener() {
            @Override
            public void onStatusChanged(int status) {
                // States that arrive before setEventListener are dropped.
                if (eventListener == null) {
                    return;
                }
                if (status == PlayerManager.STATUS_PREPARED) {
                    eventListener.onPrepared();
                } else if (status == PlayerManager.STATUS_COMPLETED) {
                    eventListener.onCompleted();
                } else {
                    eventListener.onError();
                }
            }
        });
        // Kept locally, so a later PlayerManager.reset by another screen does not change which
        // engine this controller drives.
        player = manager.player;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void play(String url) {
        // Only starts preparing. Call start after onPrepared, because the surface engine ignores
        // start until then.
        player.setPath(url);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekBy(int offset) {
        // Clamped below at 0 only. For example, at 5000 a seekBy(-10000) seeks to 0. A seek past
        // the end goes to the engine unchanged.
        player.seekTo(Math.max(0, player.getCurrentPosition() + offset));
    }

    public void stop() {
        player.stop();
    }
}
