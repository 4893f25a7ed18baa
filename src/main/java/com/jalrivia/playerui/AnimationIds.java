package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Animations of the player UI (each a set).
 */
public final class AnimationIds {

    public static final int loadingHide = R.anim.pui_loading_hide;
    public static final int loadingShow = R.anim.pui_loading_show;

    private AnimationIds() {
    }
}
