/*
 * Reacts only to connectivity broadcasts that arrive while the mobile network is connected, so
 * every such broadcast prompts again. The prompt shown depends on the activity the receiver was
 * built for, and other activities get none.
 */
package com.torravik.movie.all.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torravik.movie.all.util.NetworkUtil;

/**
 * 播放中切换到移动网络时，提示是否继续播放
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    NetworkChangeReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && NetworkUtil.isMobileConnected(activity.getApplicationContext())) {
            if (activity instanceof PlayDetailActivity) {
                // showMobileDataDialog is static and takes the activity, while the micro-video
                // screen's own showResumeDialog is called with null.
                PlayDetailActivity.showMobileDataDialog((PlayDetailActivity) activity);
            } else if (activity instanceof MicroVideoPlayActivity) {
                ((MicroVideoPlayActivity) activity).showResumeDialog(null);
            }
        }
    }
}
