/*
 * Marks page-change listeners meant for banner pagers and adds no methods of its own.
 */
package com.torravik.movie.all.view;

import android.support.v4.view.ViewPager;

public interface BannerPageListener extends ViewPager.OnPageChangeListener {
}
