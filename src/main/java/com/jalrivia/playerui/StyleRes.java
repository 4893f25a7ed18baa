/*
 * Holds the resource ids of the two share themes as constants: a default one and one for the
 * player.
 */
package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Themes of the share panel.
 */
public final class StyleRes {

    public static final int defaultShareTheme = R.style.pui_default_share_theme;
    public static final int playerShareTheme = R.style.pui_player_share_theme;

    private StyleRes() {
    }
}
