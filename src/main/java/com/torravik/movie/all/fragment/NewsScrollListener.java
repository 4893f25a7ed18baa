/*
 * Scroll listener for the news list that drives two floating controls: a copy of the news-type bar
 * (flNewsTypeCopy) and a back-to-top button. It caches the header views at list rows 1 to 3 and
 * reads their tops on each scroll. It shows the floating bar once the type selector header reaches
 * the list top or the first visible row is past 2. The fragment's loading flag is set together
 * with that bar's visibility.
 */
package com.torravik.movie.all.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.torravik.movie.all.view.NewsScrollCallback;

final class NewsScrollListener implements NewsScrollCallback {
    final NewsFragment fragment;

    NewsScrollListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // firstLoad is true only while the list is idle (scroll state 0).
        fragment.firstLoad = scrollState == 0;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Work is skipped only when the list is idle and the banner's last top is negative,
        // meaning the banner has scrolled above the list.
        if (!fragment.firstLoad || !(fragment.startY < 0.0f)) {
            if (fragment.bannerHeader == null) {
                // getChildAt indexes visible children, so subtracting firstVisibleItem maps
                // adapter row 1 to its child index; with firstVisibleItem 0 it picks child 1.
                // While the row is off screen the index is out of range and getChildAt returns
                // null, so the capture is tried again on a later scroll.
                fragment.bannerHeader = fragment.lv.getChildAt(1 - firstVisibleItem);
            }
            if (fragment.typeListHeader == null) {
                fragment.typeListHeader = fragment.lv.getChildAt(2 - firstVisibleItem);
            }
            if (fragment.typeSelectorHeader == null) {
                fragment.typeSelectorHeader = fragment.lv.getChildAt(3 - firstVisibleItem);
            }
            // startY, offsetY and lastY hold the current tops of the banner, type list and type
            // selector headers.
            if (fragment.bannerHeader != null) {
                fragment.startY = fragment.bannerHeader.getTop();
            }
            if (fragment.typeListHeader != null) {
                fragment.offsetY = fragment.typeListHeader.getTop();
            }
            if (fragment.typeSelectorHeader != null) {
                fragment.lastY = fragment.typeSelectorHeader.getTop();
            }
            // While the expanded type list is visible, it is closed as soon as the type list
            // header's top moves below the list top.
            if (fragment.llNewsTypeCopy.getVisibility() == View.VISIBLE) {
                if (fragment.offsetY > 0.0f) {
                    NewsFragment.hideNewsTypeCopy(fragment);
                    fragment.loading = false;
                    fragment.flNewsTypeCopy.setVisibility(View.GONE);
                }
            } else if (fragment.lastY > 0.0f) {
                fragment.loading = false;
                fragment.flNewsTypeCopy.setVisibility(View.GONE);
            } else {
                fragment.loading = true;
                fragment.flNewsTypeCopy.setVisibility(View.VISIBLE);
            }
            // Past row 2, the floating bar and back-to-top are forced visible whatever the checks
            // above decided. At row 2 or less, back-to-top hides, but the floating bar keeps the
            // state set above.
            if (firstVisibleItem > 2) {
                fragment.loading = true;
                fragment.flNewsTypeCopy.setVisibility(View.VISIBLE);
                fragment.flBackToTop.setVisibility(View.VISIBLE);
            } else {
                fragment.loading = false;
                fragment.flBackToTop.setVisibility(View.GONE);
            }
        }
    }
}
