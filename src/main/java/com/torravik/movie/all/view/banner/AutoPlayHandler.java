/*
 * Handler that drives the banner's auto-play loop. Each 4000 message moves the pager forward one
 * page and schedules the next message 4000 ms later, until stopAutoPlay removes it.
 */
package com.torravik.movie.all.view.banner;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler {
    final CommonSimpleBanner banner;

    AutoPlayHandler(final CommonSimpleBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        if (message.what == 4000) {
            banner.pager.setCurrentItem(banner.pager.getCurrentItem() + 1);
            banner.autoPlayHandler.sendEmptyMessageDelayed(4000, 4000L);
        }
    }
}
