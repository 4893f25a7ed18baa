/*
 * Posted after a text change to restart the marquee with startMarquee, but only when it was
 * running before the change.
 */
package com.torravik.movie.all.view;

final class MarqueeCallbackRunnable implements Runnable {
    final MarqueeTextWatcher owner;
    final boolean wasRunning;

    MarqueeCallbackRunnable(MarqueeTextWatcher owner, boolean wasRunning) {
        this.owner = owner;
        this.wasRunning = wasRunning;
    }

    @Override
    public final void run() {
        if (wasRunning) {
            owner.marquee.startMarquee();
        }
    }
}
