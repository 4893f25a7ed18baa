/*
 * Receives the dot index of a clicked banner image.
 */
package com.torravik.movie.all.view.banner;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
