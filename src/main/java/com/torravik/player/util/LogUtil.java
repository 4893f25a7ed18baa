/*
 * Writes one info-level line to Android's log under the given tag.
 */
package com.torravik.player.util;

import android.util.Log;

/**
 * Plain log line.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
