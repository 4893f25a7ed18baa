/*
 * Keeps the dot indicators in step with the pager, and pauses auto-play while the user drags,
 * resuming it once dragging stops.
 */
package com.torravik.movie.all.view.banner;

import android.support.v4.view.ViewPager;

import com.torravik.movie.all.R;

/**
 * ViewPager页卡切换监听器
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final CommonSimpleBanner banner;

    BannerPageChangeListener(final CommonSimpleBanner banner1) {
        this.banner = banner1;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        final int childCount = this.banner.cursorsLayout.getChildCount();
        if (childCount != 0) {
            // Pager positions are huge, so they are folded onto the dot count: with 3 dots, page
            // 2097150 gives index 0. With no dots (fewer than two images), currentPosition is left
            // unchanged.
            this.banner.currentPosition = position % childCount;
            for (int i = 0; i < childCount; ++i) {
                if (i == this.banner.currentPosition) {
                    this.banner.cursorsLayout.getChildAt(i).setBackgroundResource(R.mipmap.dot_selected);
                } else {
                    this.banner.cursorsLayout.getChildAt(i).setBackgroundResource(R.mipmap.dot_normal);
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // State 1 is ViewPager's dragging state. The idle and settling states restart auto-play if
        // it is not already running.
        if (state == 1) {
            if (this.banner.isAutoPlaying) {
                this.banner.stopAutoPlay();
            }
        } else if (!this.banner.isAutoPlaying) {
            this.banner.startAutoPlay();
        }
    }
}
