/*
 * Thin wrappers that write debug and error lines to Android's log under the given tag.
 */
package com.torravik.player.util;

import android.util.Log;

/**
 * Tagged log of the player library.
 */
public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Marks the end of a screen's log. */
    public static void release(String tag) {
        // Writes the fixed text "released" at debug level under the tag.
        Log.d(tag, "released");
    }
}
