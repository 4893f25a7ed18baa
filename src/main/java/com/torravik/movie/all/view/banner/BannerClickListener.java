/*
 * Click listener attached to every banner image. It passes the banner's currentPosition, which is
 * the dot index rather than the raw pager position, to the registered OnBannerClickListener if one
 * is set.
 */
package com.torravik.movie.all.view.banner;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
    final CommonSimpleBanner banner;

    BannerClickListener(final CommonSimpleBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(final View view) {
        if (this.banner.clickListener != null) {
            this.banner.clickListener.onBannerClick(this.banner.currentPosition);
        }
    }

}
