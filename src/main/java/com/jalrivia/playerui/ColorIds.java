package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Colours of the player UI.
 */
public final class ColorIds {

    public static final int highlight = R.color.pui_highlight;
    public static final int tab_normal = R.color.pui_tab_normal;
    public static final int selectedFrame = R.color.pui_selected_frame;

    private ColorIds() {
    }
}
