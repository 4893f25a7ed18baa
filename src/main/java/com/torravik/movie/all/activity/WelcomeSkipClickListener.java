/*
 * Skip button handler that leaves the welcome screen at once through WelcomeActivity.goToMain, the
 * same route WelcomeHandler takes for message 1.
 */
package com.torravik.movie.all.activity;

import android.view.View;

final class WelcomeSkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeSkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WelcomeActivity.goToMain(activity);
    }
}
