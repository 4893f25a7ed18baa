/*
 * Formats a playback position given in milliseconds for display, clamping negative values to zero.
 */
package com.torravik.movie.all.util;

import java.util.Locale;

/**
 * Player times: milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
 */
public final class TimeFormatUtil {

    public static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        // For example, 3725000 ms is 3725 s and shows as 1:02:05; 65000 ms shows as 01:05.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
