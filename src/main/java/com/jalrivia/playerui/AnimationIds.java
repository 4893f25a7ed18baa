package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Animations of the loading view.
 */
public final class AnimationIds {
    public static int loadingHide = R.anim.player_loading_hide;
    public static int loadingShow = R.anim.player_loading_show;
}
