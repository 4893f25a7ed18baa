package com.torravik.movie.all;

/**
 * Keys shared between screens. It is final so it cannot be subclassed.
 */
public final class AppConstants {

    // Intent extras of the protocol page: its title and its text.
    public static final String OPTION_PARAM_TITLE = "option_param_title";
    public static final String OPTION_PARAM_CONTENT = "option_param_content";
}
