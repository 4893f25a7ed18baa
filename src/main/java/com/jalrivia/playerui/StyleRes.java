package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Themes of the share panel.
 */
public final class StyleRes {
    public static int defaultShareTheme = R.style.PlayerDefaultShareTheme;
    public static int playerShareTheme = R.style.PlayerShareTheme;
}
