/*
 * Decides what happens when a main tab is tapped. Re-tapping the shown tab reloads its fragment
 * when a network is connected and mobile data is not restricted. Tapping another tab reloads the
 * target fragment only if NetworkUtils reports that tab's refresh key is due, then switches to it
 * with showTab. Indexes 0, 1 and 2 map to movieInfoFragment, newsFragment and microVideoFragment;
 * any other index only switches tabs.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.util.NetworkUtil;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.view.maintab.OnTabSelectedListener;

final class MainTabSelectListener implements OnTabSelectedListener {

    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int tabIndex) {
        if (tabIndex == activity.currentTab) {
            // Re-selecting the current tab refreshes it
            if (!NetworkUtils.isMobileDataRestricted() &&
                    NetworkUtil.isNetworkConnected(activity.getApplicationContext())) {
                // A fragment that is still null is skipped rather than created here.
                if (tabIndex == 0 && activity.movieInfoFragment != null) {
                    activity.movieInfoFragment.loadHomeData();
                }
                if (tabIndex == 1 && activity.newsFragment != null) {
                    activity.newsFragment.loadNews(100);
                }
                if (tabIndex == 2 && activity.microVideoFragment != null) {
                    activity.microVideoFragment.loadData();
                }
            }
        } else {
            // The restricted-data check applies only to re-selection. Switching tabs reloads on
            // any connection once the per-tab refresh key is due.
            if (NetworkUtil.isNetworkConnected(activity.getApplicationContext())) {
                if (tabIndex == 0 && NetworkUtils.isRefreshDue("refresh_home_time") &&
                        activity.movieInfoFragment != null) {
                    activity.movieInfoFragment.loadHomeData();
                }
                if (tabIndex == 1 && NetworkUtils.isRefreshDue("refresh_news_time") &&
                        activity.newsFragment != null) {
                    activity.newsFragment.loadNews(100);
                }
                if (tabIndex == 2 && NetworkUtils.isRefreshDue("refresh_microvideo_time") &&
                        activity.microVideoFragment != null) {
                    activity.microVideoFragment.loadData();
                }
            }
            // Runs even when offline or when no reload was made, so the tab changes whether or not
            // data is refreshed.
            activity.showTab(tabIndex);
        }
    }
}
