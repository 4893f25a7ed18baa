/*
 * Thin wrappers over android.util.Log: debug always uses the "Player" tag, while info takes the
 * caller's own tag.
 */
package com.torravik.player;

import android.util.Log;

/**
 * Log of the player screens.
 */
public class PlayerLog {
    private static final String TAG = "Player";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
