/*
 * Runs once when the sleep timer fires: it marks the timer as no longer set, pauses playback and
 * shows a toast.
 */
package com.torravik.player.activity;

import com.jalrivia.player.view.DensityUtil;

/**
 * The reminder set in PlayerAlarmClockActivity is due: playback pauses and the user is told.
 */
class SleepTimerRunnable implements Runnable {
    private final PlayerActivity activity;
    private final int minutes;

    SleepTimerRunnable(PlayerActivity activity, int minutes) {
        this.activity = activity;
        this.minutes = minutes;
    }

    @Override
    public void run() {
        activity.alarmSet = false;
        activity.pausePlayer();
        // The toast text begins with the set minutes, so a 30-minute timer's message starts with
        // 30.
        DensityUtil.showToast(activity, minutes + "\u5206\u949f\u5b9a\u65f6\u63d0\u9192\u5230\u4e86");
    }
}
