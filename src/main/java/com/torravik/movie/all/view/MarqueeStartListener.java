/*
 * Chains the marquee's animations: when the animation it listens to starts, it calls access$5800.
 * When that animation ends, it starts scrollAnimation on contentView.
 */
package com.torravik.movie.all.view;

import android.view.animation.Animation;

/**
 * 准备-滚动切换
 */
final class MarqueeStartListener implements Animation.AnimationListener {
    final MarqueeView marquee;

    MarqueeStartListener(final MarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        MarqueeView.access$5800(this.marquee);
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Skipped once stopped is set, so a cleared marquee does not start scrolling.
        if (!this.marquee.stopped) {
            this.marquee.contentView.startAnimation(this.marquee.scrollAnimation);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
