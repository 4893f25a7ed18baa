package com.torravik.movie.all;

/**
 * Intent extra keys shared between screens.
 */
public final class Constants {
    /** Title of a protocol page (ServiceProtocolActivity). */
    public static final String OPTION_PARAM_TITLE = "option_param_title";
    /** Text of a protocol page (ServiceProtocolActivity). */
    public static final String OPTION_PARAM_CONTENT = "option_param_content";

    private Constants() {
    }
}
