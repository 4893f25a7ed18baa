/*
 * Maps the player UI's dialog style to its resource id in a single constant.
 */
package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Styles of the player UI.
 */
public final class StyleIds {

    public static final int more_dialog = R.style.pui_more_dialog;

    private StyleIds() {
    }
}
