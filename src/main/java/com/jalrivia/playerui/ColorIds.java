package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Colours of the player screens.
 */
public final class ColorIds {
    public static int highlight = R.color.player_highlight;
    public static int tab_normal = R.color.player_tab_normal;
}
