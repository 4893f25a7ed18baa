/*
 * Animation listener that, when its animation ends, calls the MarqueeView's access$6800 and then
 * restarts the marquee with restartMarquee unless it has been stopped.
 */
package com.torravik.movie.all.view;

import android.view.animation.Animation;

/**
 * 滚动-重新准备
 */
final class MarqueeRestartListener implements Animation.AnimationListener {
    final MarqueeView marquee;

    MarqueeRestartListener(final MarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        MarqueeView.access$6800(this.marquee);
        // The stopped check keeps a cleared or reset marquee from looping again.
        if (!this.marquee.stopped) {
            this.marquee.restartMarquee();
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }


}
