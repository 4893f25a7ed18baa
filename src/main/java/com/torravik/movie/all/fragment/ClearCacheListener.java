/*
 * Right-click callback that calls LogoutHelper.logout with the fragment's context, obtained
 * through SettingFragment.safeContext, and then scrolls the settings scroll view back to its top.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.common.LogoutHelper;
import com.torravik.movie.all.common.OnRightClickListener;

final class ClearCacheListener implements OnRightClickListener {
    final SettingFragment fragment;

    ClearCacheListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRightClick() {
        LogoutHelper.logout(SettingFragment.safeContext(fragment.context));
        fragment.scrollView.scrollTo(0, 0);
    }
}
