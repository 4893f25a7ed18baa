/*
 * Reacts to connectivity broadcasts for MainActivity by reloading the marquee text, resetting the
 * notice time and posting a MainPageRefreshEvent.
 */
package com.torravik.movie.all.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torravik.movie.all.event.MainPageRefreshEvent;
import com.torravik.movie.all.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

final class ConnectivityReceiver extends BroadcastReceiver {

    final MainActivity activity;

    ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Acts only on CONNECTIVITY_ACTION when the clock is more than 5000 ms past
        // activity.lastNoticeTime and a network is connected. For example, a broadcast 3000 ms
        // after that time is ignored.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) &&
                System.currentTimeMillis() > activity.lastNoticeTime + 5000 &&
                NetworkUtil.isNetworkConnected(activity.getApplicationContext())) {
            activity.loadHorseRaceLamp();
            MainActivity.resetNoticeTime(activity);
            EventBus.getDefault().post(new MainPageRefreshEvent());
        }
    }
}
