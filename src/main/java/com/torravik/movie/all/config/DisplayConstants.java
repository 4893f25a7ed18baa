package com.torravik.movie.all.config;

/**
 * The download limits: threads that run at once, and retries of a failed piece. They are mutable
 * statics, not final, so an assignment anywhere changes them app-wide.
 */
public final class DisplayConstants {

    public static int downloadThreadCount = 1;
    public static int downloadRetryCount = 3;
}
