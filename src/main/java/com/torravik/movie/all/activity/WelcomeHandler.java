/*
 * Message handler for WelcomeActivity that holds the activity only weakly, so queued messages do
 * nothing once it has been collected. Message 0 reveals the skip button and message 1 calls
 * goToMain.
 */
package com.torravik.movie.all.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class WelcomeHandler extends Handler {
    WeakReference activityRef;

    WelcomeHandler(WelcomeActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activityRef.get() != null) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    ((WelcomeActivity) this.activityRef.get()).tvSkip.setVisibility(View.VISIBLE);
                    break;
                // Case 1 is last, so nothing follows it; other what values are ignored.
                case 1:
                    WelcomeActivity.goToMain((WelcomeActivity) this.activityRef.get());
            }
        }
    }
}
