package com.torravik.movie.all.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Uses the Looper of the thread that creates it. Any message, whatever its obj, triggers
 * submitFeedback.
 */
final class HelpAndFeedbackHandler extends Handler {
    final HelpAndFeedbackActivity activity;

    HelpAndFeedbackHandler(HelpAndFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.submitFeedback();
    }
}
