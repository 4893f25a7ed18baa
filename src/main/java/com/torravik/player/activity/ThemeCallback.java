/*
 * Hands the content-tabs setting read by ThemeHelper.load to the player by writing it into the
 * activity's isTabsEnabled field.
 */
package com.torravik.player.activity;

import com.torravik.player.util.ThemeHelper;

/**
 * Takes the content-tab setting into the player.
 */
class ThemeCallback implements ThemeHelper.Callback {
    private final PlayerActivity activity;

    ThemeCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(boolean tabsEnabled) {
        // ThemeHelper.load calls this before it returns, so the field is set as soon as load is
        // done.
        activity.isTabsEnabled = tabsEnabled;
    }
}
