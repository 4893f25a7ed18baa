/*
 * Runs the timed work of MicroVideoPlayActivity, reading and writing the activity's fields
 * directly. The progress tick re-posts itself through activity.handler every 1000 ms, so one
 * message starts a chain that keeps running until its messages are removed. Each tick updates both
 * seek bars and both time labels from one position read. For player type 0, retryCount and
 * seekStartPosition carry state from tick to tick to switch the loading indicator.
 */
package com.torravik.movie.all.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torravik.movie.all.util.TimeFormatUtil;

/**
 * Drives the player screen: 101 is a once-a-second progress tick, 102 hides the controls, 103
 * seeks to currentProgress and 104 syncs the subtitle.
 */
final class MicroVideoPlayHandler extends Handler {

    final MicroVideoPlayActivity activity;

    MicroVideoPlayHandler(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101: {
                // Detect a stalled player by comparing the position with the previous tick
                if (activity.vvMovie.getPlayerType() == 0) {
                    activity.retryCount += 1;
                    // Comparison starts from the second tick. The first tick only increments
                    // retryCount.
                    if (activity.retryCount > 1) {
                        int currentPosition = activity.vvMovie.getCurrentPosition();
                        // Loading shows only when the position has not moved since the last tick
                        // and the player says it is playing. For example, 4000 then 4000 while
                        // playing shows it, and 4000 then 5000 hides it.
                        if (currentPosition != activity.seekStartPosition
                                || !activity.vvMovie.isPlaying()) {
                            activity.hideLoading();
                        } else {
                            activity.showLoading();
                        }
                        // Stored so the next tick compares against this one.
                        activity.seekStartPosition = currentPosition;
                    }
                }
                // Read once so both seek bars and both labels show the same value.
                activity.reloadPosition = activity.vvMovie.getCurrentPosition();
                activity.moviePortraitSeekbar.setProgress(activity.reloadPosition);
                activity.movieSeekbar.setProgress(activity.reloadPosition);
                int percent = activity.vvMovie.getBufferPercentage();
                // Scales the buffer percent into seek-bar units. A max of 120000 at 25% gives
                // 3000000 / 100 = 30000. Multiplying first means integer division truncates only
                // once, but the product overflows int once it passes 2147483647.
                int totalBuffer = activity.moviePortraitSeekbar.getMax() * percent;
                int secondaryProgress = totalBuffer / 100;
                activity.moviePortraitSeekbar.setSecondaryProgress(secondaryProgress);
                activity.movieSeekbar.setSecondaryProgress(secondaryProgress);
                activity.tvPlayerCurrentTime.setText(TimeFormatUtil.formatTime(activity.reloadPosition));
                activity.tvPortraitCurrentTime.setText(TimeFormatUtil.formatTime(activity.reloadPosition));
                activity.handler.sendEmptyMessageDelayed(101, 1000);
                break;
            }
            case 102:
                activity.flControl.setVisibility(View.GONE);
                break;
            case 103:
                activity.vvMovie.seekTo(activity.currentProgress);
                break;
            case 104: {
                int currentPosition = activity.vvMovie.getCurrentPosition();
                activity.syncSubtitle(currentPosition);
                break;
            }
        }
    }
}
