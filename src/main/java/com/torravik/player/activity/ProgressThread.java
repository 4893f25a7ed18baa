/*
 * A background daemon thread that sends MSG_PROGRESS to the player's handler about once a second.
 */
package com.torravik.player.activity;

/**
 * Ticks the player's progress once a second until running is cleared.
 */
class ProgressThread extends Thread {
    private final PlayerActivity activity;
    /**
     * Starts false, so it must be set true before start() or the loop exits at once. Clearing it
     * or interrupting the thread stops the loop.
     */
    volatile boolean running;

    ProgressThread(PlayerActivity activity) {
        this.activity = activity;
        // As a daemon, this thread does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (running) {
            activity.handler.sendEmptyMessage(MessageHandler.MSG_PROGRESS);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
