/*
 * Runs on the main looper and turns each progress tick into UI updates for the player screen. It
 * reads the engine's position, then either consumes a pending seek flag or updates the time text
 * and seek bar. Last, it passes the position to the current controller.
 */
package com.torravik.player.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.torravik.player.util.ProgressMath;
import com.torravik.player.util.TimeStamp;

/**
 * The player's main-thread handler. MSG_PROGRESS (sent by ProgressThread) moves the time text
 * and the seek bar with the play position and lets the current controller act on it. A tick of a
 * screen that a newer player screen has replaced is dropped: the engine is the newer one's.
 */
class MessageHandler extends Handler {
    static final int MSG_PROGRESS = 1;

    private final PlayerActivity activity;

    MessageHandler(PlayerActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        PlayerActivity a = activity;
        // A tick ends with nothing done when the message is of any other kind, the screen is
        // closing or has been replaced, or the engine or controller is missing.
        if (msg.what != MSG_PROGRESS || a.isFinishing() || a != PlayerActivity.instance || a.playerManager == null
                || a.playerManager.player == null || a.currentController == null) {
            return;
        }
        int position = a.playerManager.player.getCurrentPosition();
        // A seek is left to settle for one tick before the bar follows the engine again.
        if (a.isSeekPending) {
            // If both flags are set, only isSeekPending clears on this tick; isSeeking clears on
            // the following one.
            a.isSeekPending = false;
        } else if (a.isSeeking) {
            a.isSeeking = false;
        } else if (a.totalDuration > 0 && a.playlistLayout.getVisibility() != View.VISIBLE) {
            a.currentTimeText.setText(a.timeFormat.format(new TimeStamp(position)));
            // The position is scaled by 100 against the total; for example, position 30000 of
            // 120000 ms gives 25.
            a.bookmarkSeekBar.setProgress((int) ProgressMath.divide(position * 100, a.totalDuration, 2));
        }
        // The controller is told on every accepted tick, even when the bar was left alone.
        a.currentController.onProgress(position);
    }
}
