/*
 * Reads the content-tabs setting from the app's private preferences and passes it to the callback
 * on the calling thread.
 */
package com.torravik.player.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads whether the player's content tabs are enabled (the "sp_tabs_enabled" setting, on by
 * default) and hands it to the callback.
 */
public class ThemeHelper {

    public interface Callback {
        void onLoaded(boolean tabsEnabled);
    }

    public void load(Context context, Callback callback) {
        // The preferences file is named after the package, and mode 0 is MODE_PRIVATE. The call
        // reads it synchronously, and the callback runs before load returns.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        callback.onLoaded(preferences.getBoolean("sp_tabs_enabled", true));
    }
}
