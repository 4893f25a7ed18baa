/*
 * Every received broadcast makes PlayerActivity refresh its clock; the intent's contents are never
 * read.
 */
package com.torravik.player.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Battery broadcasts come often enough to keep the player's clock current.
 */
class BatteryReceiver extends BroadcastReceiver {
    private final PlayerActivity activity;

    BatteryReceiver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateClock();
    }
}
