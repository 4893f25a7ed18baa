package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Drawables of the player UI. recommendImageBase, timelineImageBase and recommendDefault start runs of
 * consecutive ids (fixed in values/public_demo.xml): the callers add the item position to them.
 */
public final class DrawableIds {

    public static final int bg_playlist = R.drawable.pui_bg_playlist;
    public static final int collected = R.drawable.pui_collected;
    public static final int downloadingBackground = R.drawable.pui_downloading_background;
    public static final int ic_backward_indicator = R.drawable.pui_ic_backward_indicator;
    public static final int ic_forward_indicator = R.drawable.pui_ic_forward_indicator;
    public static final int ic_pause = R.drawable.pui_ic_pause;
    public static final int ic_play = R.drawable.pui_ic_play;
    public static final int modeIconSelected = R.drawable.pui_mode_icon_selected;
    public static final int modeIconUnselected = R.drawable.pui_mode_icon_unselected;
    public static final int modeNormal = R.drawable.pui_mode_normal;
    public static final int modeSelected = R.drawable.pui_mode_selected;
    public static final int placeholder = R.drawable.pui_placeholder;
    public static final int progressBarBackground = R.drawable.pui_progress_bar_background;
    public static final int progressEmptyIcon = R.drawable.pui_progress_empty_icon;
    public static final int progressIcon = R.drawable.pui_progress_icon;
    public static final int progressThumb = R.drawable.pui_progress_thumb;
    public static final int recommendDefault = R.drawable.pui_recommend_default_0;
    public static final int recommendImageBase = R.drawable.pui_recommend_image_0;
    public static final int settingBackground = R.drawable.pui_setting_background;
    public static final int timelineImageBase = R.drawable.pui_timeline_image_0;
    public static final int uncollected = R.drawable.pui_uncollected;

    private DrawableIds() {
    }
}
