package com.torravik.movie.all.config;

/**
 * The modes are mutable statics, not final, so an assignment anywhere changes them app-wide.
 */
public final class DisplayConstants {

    public static int modeFirst = 1;
    public static int modeThird = 3;
}
