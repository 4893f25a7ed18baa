/*
 * Resets the marquee whenever its text changes. It halts and clears both animations, runs setup
 * again, and posts a MarqueeCallbackRunnable that restarts scrolling only if it had been running.
 */
package com.torravik.movie.all.view;

import android.text.Editable;
import android.text.TextWatcher;

final class MarqueeTextWatcher implements TextWatcher {
    final MarqueeView marquee;

    MarqueeTextWatcher(final MarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Captured first, because running is forced to false below.
        final boolean wasRunning = this.marquee.running;
        // stopped is set before the clear so that animation-end callbacks fired during it don't
        // chain into the next animation.
        this.marquee.stopped = true;
        if (this.marquee.startRunnable != null) {
            this.marquee.removeCallbacks(this.marquee.startRunnable);
        }
        this.marquee.contentView.clearAnimation();
        this.marquee.running = false;
        this.marquee.prepareAnimation.reset();
        this.marquee.scrollAnimation.reset();
        this.marquee.invalidate();
        this.marquee.setupMarquee();
        MarqueeView.access$6800(this.marquee);
        this.marquee.post(new MarqueeCallbackRunnable(this, wasRunning));
    }
}
