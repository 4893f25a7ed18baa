package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Drawables of the player screens. recommendDefault is the first of consecutive ids (public_player.xml).
 */
public final class DrawableIds {
    public static int bg_playlist = R.drawable.player_bg_playlist;
    public static int collected = R.drawable.player_collected;
    public static int downloadingBackground = R.drawable.player_downloading_bg;
    public static int ic_backward_indicator = R.drawable.player_ic_backward_indicator;
    public static int ic_forward_indicator = R.drawable.player_ic_forward_indicator;
    public static int ic_pause = R.drawable.player_ic_pause;
    public static int ic_play = R.drawable.player_ic_play;
    public static int modeNormal = R.drawable.player_mode_normal;
    public static int modeSelected = R.drawable.player_mode_selected;
    public static int placeholder = R.drawable.player_placeholder;
    public static int progressBarBackground = R.drawable.player_progress_bar_bg;
    public static int progressEmptyIcon = R.drawable.player_progress_empty_icon;
    public static int progressIcon = R.drawable.player_progress_icon;
    public static int progressThumb = R.drawable.player_progress_thumb;
    public static int recommendDefault = R.drawable.player_recommend_default_0;
    public static int uncollected = R.drawable.player_uncollected;
}
