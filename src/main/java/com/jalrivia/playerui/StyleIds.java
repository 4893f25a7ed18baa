package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Styles of the player screens.
 */
public final class StyleIds {
    public static int more_dialog = R.style.PlayerMoreDialog;
}
