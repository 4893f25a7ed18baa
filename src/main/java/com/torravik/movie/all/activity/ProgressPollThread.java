/*
 * Background loop that sends message 104 to the activity's uiHandler about every 500 ms while
 * running is true.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

final class ProgressPollThread extends Thread {

    final PlayDetailActivity activity;
    /**
     * Defaults to false, so the loop runs only if this is set before start. Clearing it ends the
     * loop after the current sleep.
     */
    boolean running;
    
    ProgressPollThread(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (running) {
            try {
                activity.uiHandler.obtainMessage(104).sendToTarget();
            } catch (Exception e) {
                Log.e(activity.simpleName, "", e);
            } finally {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
