/*
 * Runnable that begins a marquee cycle by starting prepareAnimation on the MarqueeView's
 * contentView.
 */
package com.torravik.movie.all.view;

final class MarqueeStartRunnable implements Runnable {
    final MarqueeView marquee;

    MarqueeStartRunnable(final MarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public final void run() {
        this.marquee.contentView.startAnimation(this.marquee.prepareAnimation);
    }
}
